package com.pelrovan.ifootagemoco.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older screens (ui/*.java): each tells whether it shows full screen (no status bar),
 * and back leaves the top page of the screen's own back stack before the screen itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** True for screens shown without the status bar (media pages, image previews). */
    public abstract boolean isFullScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** This screen, as the context its pages and dialogs use. */
    public Context getContext() {
        return this;
    }

    /** Leaves the top page of the back stack; with none left, the screen closes. */
    public void popBack() {
        if (!getSupportFragmentManager().popBackStackImmediate(null, 0)) {
            finish();
        }
    }
}
