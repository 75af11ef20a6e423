// Stand-in for Material's NavigationRailView (not served on Maven Central): minimal type with the per-side
// fit-system-windows overrides (w: top, x: bottom, y: start; null means follow getFitsSystemWindows) that the
// decompiler-merged insets listener reads.
package com.google.android.material.navigationrail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Material's NavigationRailView extends NavigationBarView; this stub is a bare FrameLayout with no
 * menu or items.
 */
public class NavigationRailView extends FrameLayout {

    public Boolean w;
    public Boolean x;
    public Boolean y;

    public NavigationRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
