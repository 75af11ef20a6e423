/*
 * Places the older popup dialogs at fixed pixel positions. onCreate reads the screen size in
 * pixels, which subclasses can use to size and place themselves. onStart runs each time the dialog
 * shows and applies the subclass's background, width, height and top-left corner to the window.
 * Subclasses must have set contentView before onCreateView runs, since it is returned as it is.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the older popup dialogs: each names its size, its top-left corner on the screen and its
 * background, and the window is placed there when it shows; onDismissListener is told when it
 * closes.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    protected Context mContext;
    /**
     * Built by the subclass; onCreateView returns it without inflating anything, and a null here
     * leaves the dialog with no content.
     */
    protected View contentView;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Stored for subclasses to call; nothing in this base calls it.
     */
    protected OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public abstract int getX();

    public abstract int getY();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getBackgroundDrawable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The pixel size of the display at creation; a later rotation doesn't update these fields.
        screenHeight = dm.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog's window exists, so the attributes are applied again
        // every time it shows.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(mContext.getDrawable(getBackgroundDrawable()));
        // Removing the decor's padding makes the given width and height the content's exact size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With LEFT|TOP gravity, x and y measure from the top-left corner. A subclass returning
        // x=100 and y=200 gets its corner 100 px right and 200 px down.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.width = getWidth();
        lp.height = getHeight();
        lp.x = getX();
        lp.y = getY();
        // No dimming, so the screen behind the popup stays fully visible.
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }
}
