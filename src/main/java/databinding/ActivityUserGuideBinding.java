/*
 * Holds the user guide screen's views as final fields, set once by the constructor. It does no
 * lookup itself, and nothing here checks the views it is given for null.
 */
package databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of UserGuideActivity: back button, centre strip, error view, progress bar, title, top bar and the web view.
 */
public final class ActivityUserGuideBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView back;
    public final LinearLayout center;
    public final LinearLayout errorView;
    public final ProgressBar progressBar;
    public final TextView title;
    public final RelativeLayout topbar;
    public final WebView webView;

    public ActivityUserGuideBinding(RelativeLayout rootView, ImageView back, LinearLayout center, LinearLayout errorView, ProgressBar progressBar, TextView title, RelativeLayout topbar, WebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.center = center;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.title = title;
        this.topbar = topbar;
        this.webView = webView;
    }

    /**
     * The narrowed RelativeLayout return type still meets ViewBinding and lets callers use layout
     * methods without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
