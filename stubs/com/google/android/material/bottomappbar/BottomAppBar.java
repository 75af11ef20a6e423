// Stand-in for Material's BottomAppBar (not served on Maven Central): minimal type with the insets fields that the
// decompiler-merged insets listener reads and writes (u0, v0, w0: which sides take the system insets; A0, B0, C0:
// bottom, right and left insets; k0, l0: running animations; F, G: re-place the menu and the button cradle, of which
// this stand-in has none).
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

public class BottomAppBar extends Toolbar {

    public boolean u0;
    public boolean v0;
    public boolean w0;
    public int A0;
    public int B0;
    public int C0;
    public Animator k0;
    public Animator l0;

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void F() {
        requestLayout();
    }

    public void G() {
        requestLayout();
    }
}
