// Stand-in for Material's ScrimInsetsFrameLayout (not served on Maven Central): minimal type with the fields the
// decompiler-merged insets listener sets (o: the scrim drawable; p: the system insets).
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrimInsetsFrameLayout extends FrameLayout {

    /**
     * Never drawn here; Material's layout paints it over the inset edges.
     */
    public Drawable o;
    public Rect p;

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told about new insets; the base layout has nothing to adjust. */
    public void e(Object insets) {
    }
}
