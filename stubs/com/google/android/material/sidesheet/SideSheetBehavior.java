// Stand-in for Material's SideSheetBehavior (not served on Maven Central): minimal type with the state (v), the sheet
// view reference (D), setState (w) and the internal state change (x) that the decompiler-merged callers use.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Unlike Material's class, which extends CoordinatorLayout.Behavior, this stub extends nothing.
 */
public class SideSheetBehavior<V extends View> {

    public int v;
    public WeakReference<V> D;

    public void w(int state) {
        x(state);
    }

    public void x(int state) {
        v = state;
    }
}
