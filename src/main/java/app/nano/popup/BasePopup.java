package app.nano.popup;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.sheet.ViewTask;

/**
 * Base helper for simple PopupWindows that inflate a layout binding.
 */
public abstract class BasePopup extends PopupWindow {

    /**
     * Exposed publicly so subclasses and helpers can reach the owning activity and the inflated
     * binding.
     */
    public final BaseActivity context;
    public final ViewBinding binding;

    public BasePopup(@NonNull BaseActivity context) {
        super(context);
        this.context = context;
        // createBinding runs before any subclass constructor body, so overrides may only rely on
        // fields set before super().
        binding = createBinding();
        // Measuring with UNSPECIFIED gives the show methods a natural size even before the window
        // has been laid out.
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(binding.getRoot());

        new Handler(Looper.getMainLooper()).postDelayed(new ViewTask(21, this), 5L);

        getContentView().setSystemUiVisibility(6);
    }

    /**
     * A subclass implements this to inflate its specific binding.
     */
    @NonNull
    public abstract ViewBinding createBinding();

    /**
     * A subclass implements this to attach its listeners.
     */

    public abstract void setupListeners();

    /**
     * A subclass implements this to fill views with data from its fields.
     */
    public abstract void populate();

    /**
     * Places the popup's top edge at the anchor's bottom, horizontally centred on the anchor; e.g.
     * anchor x 100 width 200, popup width 80 gives x 160.
     */
    public final void showBelowCentered(View anchor) {

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        int width = binding.getRoot().getMeasuredWidth();

        // When both sizes are over 10 and differ, the window's own width wins over the measured
        // one.
        if (width > 10 && getWidth() > 10 && width != getWidth()) {
            width = getWidth();
        }

        // A WRAP_CONTENT or zero measurement carries no real pixel size, so the window width is
        // used instead.
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == 0) {
            width = getWidth();
        }

        int popupWidth = width;

        // Center horizontally below anchor
        int xOffset = (anchorWidth / 2) - (popupWidth / 2);

        showAtLocation(anchor,
                Gravity.NO_GRAVITY,
                location[0] + xOffset,        // X position
                location[1] + anchorHeight    // Y position (just below)
        );
    }

    /**
     * Places the popup's bottom edge at the anchor's top, centred on the anchor, then shifts by
     * the caller's offsets.
     */
    public final void showAboveWithOffset(@NonNull View view, int xOffset, int yOffset) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int anchorWidth = view.getWidth();

        int width = binding.getRoot().getMeasuredWidth();
        int height = binding.getRoot().getMeasuredHeight();

        if (width > 10 && getWidth() > 10 && width != getWidth()) {
            width = getWidth();
        }

        if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == 0) {
            width = getWidth();
        }

        // This guard tests getHeight before replacing the measured height.
        if (height > 10 && getHeight() > 10 && height != getHeight()) {
            height = getHeight();
        }

        if (height == ViewGroup.LayoutParams.WRAP_CONTENT || height == 0) {
            height = getHeight();
        }

        int popupWidth = width;

        // Center horizontally above anchor
        xOffset = location[0] + (anchorWidth / 2) - (popupWidth / 2) + xOffset;

        showAtLocation(view,
                Gravity.NO_GRAVITY,
                 xOffset,
                (location[1] - height) + yOffset
        );
    }
}
