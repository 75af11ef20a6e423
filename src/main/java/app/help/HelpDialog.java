/*
 * Builds a cancelable help dialog from a layout inflated by hand, fills its title and message, and
 * closes it from its own button. inflateBinding supplies the view, and setUp reads that root back
 * through binding to wire the texts, the button and the dismiss listener.
 */
package app.help;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;

import app.base.BaseActivity;
import app.dialog.BaseDialog;

/**
 * Help text shown over a screen; kind picks the topic (1: subject tracking). Closing it tells
 * listener.
 */
public final class HelpDialog extends BaseDialog {

    public final int kind;

    /**
     * setUp reads this field once, so it must be assigned before setUp runs; a later assignment is
     * not registered.
     */
    public DialogInterface.OnDismissListener listener;

    public HelpDialog(BaseActivity context, int kind) {
        super(context);
        this.kind = kind;
        setCancelable(true);
    }

    @Override
    public ViewBinding inflateBinding() {
        // The layout is inflated with no parent, and the lambda serves as the ViewBinding because
        // getRoot is the only method it has to supply.
        View root = this.context.getLayoutInflater().inflate(R.layout.dialog_help_nano2, null, false);
        return () -> root;
    }

    @Override
    public void setUp() {
        View root = this.binding.getRoot();
        ((TextView) root.findViewById(R.id.help_title)).setText(R.string.nano2_help_tracking_title);
        ((TextView) root.findViewById(R.id.help_message)).setText(R.string.nano2_help_tracking_message);
        root.findViewById(R.id.help_button).setOnClickListener(view -> dismiss());
        setOnDismissListener(this.listener);
    }
}
