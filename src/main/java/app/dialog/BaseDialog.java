package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;

/**
 * Base for the app's dialogs: a transparent full-screen window, with a binding built once in the
 * constructor and attached in onCreate.
 */
public abstract class BaseDialog extends Dialog {

    public final BaseActivity context;

    public final ViewBinding binding;

    public BaseDialog(BaseActivity context) {
        super(context);
        this.context = context;

        final Window window = getWindow();
        // getGravity is called from the constructor, so an override must not rely on subclass
        // fields, which are not yet set.
        if (window != null) window.setGravity(
                getGravity()
        );

        final Window window2 = getWindow();
        if (window2 != null) window2.setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );

        final Window window3 = getWindow();
        if (window3 != null) {
            final WindowManager.LayoutParams layoutParams = window3.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
            window3.setAttributes(layoutParams);
        }

        // inflated last, once the window is set up
        binding = inflateBinding();
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public abstract ViewBinding inflateBinding();

    public abstract void setUp();

    /**
     * Clears the dimming behind the window; the change affects only the current window.
     */
    public final void removeDim() {
        final Window window2 = getWindow();
        if (window2 != null) window2.setDimAmount(0.0f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUp runs after the content view is set, so it can reach views through the binding.
        setContentView(binding.getRoot());
        setUp();
    }
}
