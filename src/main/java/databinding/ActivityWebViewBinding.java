/*
 * inflate builds the layout with no parent, then finds the back button, title and web view by id,
 * in that order, and wraps them with the root. The constructor can also be called directly with
 * views already found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrovan.ifootagemoco.R;

/**
 * Binding of the web page screen: back button, title and the web view.
 */
public final class ActivityWebViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton backButton;
    public final TextView titleView;
    public final WebView webView;

    public ActivityWebViewBinding(LinearLayout rootView, ImageButton backButton, TextView titleView, WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.webView = webView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // With no parent and attach false, the view comes back unattached, so the caller decides
        // where to place it.
        View view = inflater.inflate(R.layout.activity_web_view, null, false);
        // id follows each lookup so a failed one is named in the exception.
        int id = R.id.web_back_button;
        ImageButton backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.web_title;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.web_view;
                WebView webView = ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    // The root is cast to LinearLayout, so a layout whose root is any other type
                    // fails here with a ClassCastException.
                    return new ActivityWebViewBinding((LinearLayout) view, backButton, titleView, webView);
                }
            }
        }
        // Reached only when one of the lookups returns null, so a binding with a missing view is
        // never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
