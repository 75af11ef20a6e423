/*
 * A black full-screen FrameLayout for a web page's video; onTouchEvent returns true for every
 * touch, so touches that reach it are consumed and do not pass to the views beneath.
 */
package com.pelrovan.ifootagemoco.widget.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black container laid over the window for a web page's full-screen video; it keeps touches from
 * reaching the screen below.
 */
public final class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
