/*
 * Holds the root, selection mark and image of one album picture; it only stores what the caller
 * passes and does no lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One picture of an album row: the image and the mark shown on the selected one.
 */
public final class AlbumItemBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * Typed View, so any view class can serve as the mark.
     */
    public final View selectedMark;
    public final ImageView image;

    public AlbumItemBinding(RelativeLayout root, View selectedMark, ImageView image) {
        this.root = root;
        this.selectedMark = selectedMark;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
