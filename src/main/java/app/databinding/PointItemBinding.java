/*
 * Keeps the views of one target row as public final fields, copied by the constructor in parameter
 * order with no checks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One target pair row of the Nano II target list: its number, the lock and status halves with
 * their icons and texts, and the delete icon.
 */
public final class PointItemBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * Lock and status are parallel halves, each with an ImageView, a LinearLayout and a TextView,
     * so callers update the same three kinds of view for each half.
     */
    public final ImageView ivDel;
    public final ImageView ivLock;
    public final ImageView ivStatus;
    public final LinearLayout rlLock;
    public final LinearLayout rlStatus;
    public final TextView tvLock;
    public final TextView tvStatus;
    public final TextView tvTitle;

    /**
     * The parameters run through three ImageViews, two LinearLayouts and three TextViews in a row,
     * so the argument order alone keeps the lock, status, delete and title views apart.
     */
    public PointItemBinding(RelativeLayout root, ImageView ivDel, ImageView ivLock, ImageView ivStatus, LinearLayout rlLock,
            LinearLayout rlStatus, TextView tvLock, TextView tvStatus, TextView tvTitle) {
        this.root = root;
        this.ivDel = ivDel;
        this.ivLock = ivLock;
        this.ivStatus = ivStatus;
        this.rlLock = rlLock;
        this.rlStatus = rlStatus;
        this.tvLock = tvLock;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
