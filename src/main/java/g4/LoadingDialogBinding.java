/*
 * Inflates loading_dialog and binds its message label, failing at once if the label is missing.
 */
package g4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;

/**
 * View binding of layout loading_dialog (ui/dialog/LoadingViewDialog): a spinner over the message
 * label loadingTextView.
 */
public final class LoadingDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView loadingTextView;

    public LoadingDialogBinding(RelativeLayout rootView, TextView loadingTextView) {
        this.rootView = rootView;
        this.loadingTextView = loadingTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params from the XML are dropped until
        // the dialog places it.
        View root = inflater.inflate(R.layout.loading_dialog, null, false);
        TextView text = root.findViewById(R.id.loading_text_view);
        // Checked explicitly so that a layout without the label throws during inflate, naming the
        // missing view's resource, instead of failing later on a null field.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.loading_text_view)));
        }
        // The root is cast without a check; a layout whose root is not a RelativeLayout throws
        // ClassCastException here.
        return new LoadingDialogBinding((RelativeLayout) root, text);
    }
}
