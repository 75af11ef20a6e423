// Stand-in for Material's SwipeDismissBehavior (not served on Maven Central): minimal type with what the
// decompiler-merged accessibility action reads (r: swipe direction; w: whether a view may be swiped away).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {

    public int r;

    public boolean w(View view) {
        return true;
    }
}
