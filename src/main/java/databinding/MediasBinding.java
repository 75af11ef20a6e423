/*
 * Holds the media page views as final fields set once by the constructor, with no state or logic
 * of its own. The constructor takes twelve views by position, and several share a type: two action
 * ImageButtons, two RadioButtons and two TextViews. Swapping any such pair still compiles, so the
 * argument order must match the fields exactly.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the media page: the video/photo toggle, the media grid with pull to refresh, and the
 * selection bar with its actions.
 */
public final class MediasBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton mediaLibButton;
    public final TextView cancelText;
    public final TextView selectAllText;
    public final ImageButton primaryActionButton;
    public final ImageButton secondaryActionButton;
    public final ImageView selectModeImage;
    public final RelativeLayout selectionBar;
    /**
     * The refresh container is a field of its own, apart from the grid it wraps. Its refresh
     * listener is not set here.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RadioButton photoRadio;
    public final RadioButton videoRadio;
    /**
     * The grid's adapter and layout manager are not set by this class.
     */
    public final RecyclerView recyclerView;

    public MediasBinding(LinearLayout rootView, ImageButton mediaLibButton, TextView cancelText, TextView selectAllText, ImageButton primaryActionButton, ImageButton secondaryActionButton, ImageView selectModeImage, RelativeLayout selectionBar, SwipeRefreshLayout swipeRefreshLayout, RadioButton photoRadio, RadioButton videoRadio, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.mediaLibButton = mediaLibButton;
        this.cancelText = cancelText;
        this.selectAllText = selectAllText;
        this.primaryActionButton = primaryActionButton;
        this.secondaryActionButton = secondaryActionButton;
        this.selectModeImage = selectModeImage;
        this.selectionBar = selectionBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.photoRadio = photoRadio;
        this.videoRadio = videoRadio;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
