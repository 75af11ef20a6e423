/*
 * Gives the media page typed access to its root, the back button, the photo and video radios and
 * the pager. Every field is final and set once by the constructor. getRoot returns the outer
 * linear layout, which is what gets shown.
 */
package l5;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of layout page_medias: back button, photo and video tabs and the pager of the two lists.
 */
public final class PageMediasBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton back;
    public final RadioButton rbPhoto;
    public final RadioButton rbVideo;
    public final ViewPager2 viewPager;

    public PageMediasBinding(LinearLayout root, ImageButton back, RadioButton rbPhoto, RadioButton rbVideo, ViewPager2 viewPager) {
        this.root = root;
        this.back = back;
        this.rbPhoto = rbPhoto;
        this.rbVideo = rbVideo;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
