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
 * Base for the app's dialogs: a transparent full-screen window, with a binding built once, on
 * first need (at the latest in onCreate), and attached in onCreate.
 */
public abstract class BaseDialog extends Dialog {

    public final BaseActivity context;

    public ViewBinding binding;

    public BaseDialog(BaseActivity context) {
        super(context);
        this.context = context;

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
    }

    /**
     * Subclasses pick their layout from fields set in their own constructors, which run after
     * this class's constructor, so the binding is built here on first need instead.
     */
    public final ViewBinding ensureBinding() {
        if (binding == null) {
            binding = inflateBinding();
        }
        return binding;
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
        // getGravity may depend on subclass fields, so it is read here, after construction.
        final Window window = getWindow();
        if (window != null) window.setGravity(
                getGravity()
        );
        // setUp runs after the content view is set, so it can reach views through the binding.
        setContentView(ensureBinding().getRoot());
        setUp();
    }
}
