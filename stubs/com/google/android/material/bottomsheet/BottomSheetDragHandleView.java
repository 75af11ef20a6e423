// Stand-in for Material's BottomSheetDragHandleView (not served on Maven Central): minimal type for the
// decompiler-merged touch listener; c() expands or collapses the sheet, and with no sheet attached here it does not.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BottomSheetDragHandleView extends ImageView {

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean c() {
        return false;
    }
}
