// Stand-in for Material's BottomSheetBehavior (not served on Maven Central): minimal type with the sheet view
// reference (i0) that the decompiler-merged settle helper reads.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior<V extends View> {

    public WeakReference<V> i0;
}
