// Stand-in for Material's CollapsingToolbarLayout (not served on Maven Central): minimal type with the last applied
// window insets (O) that the decompiler-merged insets listener keeps.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {

    public Object O;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
