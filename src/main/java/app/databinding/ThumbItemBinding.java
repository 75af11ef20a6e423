/*
 * Keeps one thumbnail's outer layout, check and image as public final fields; getRoot returns the
 * outer RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One picture of the photo preview: the image and its selection check.
 */
public final class ThumbItemBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * Typed as plain View, so the selection mark is driven through base View methods such as
     * visibility.
     */
    public final View checkView;
    public final ImageView imageView;

    public ThumbItemBinding(RelativeLayout root, View checkView, ImageView imageView) {
        this.root = root;
        this.checkView = checkView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
