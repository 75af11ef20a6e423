/*
 * A LinearLayout that only records the Context it was built with and adds no children, layout or
 * behaviour of its own.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadioSelectView extends LinearLayout {

    /**
     * Set by every constructor through init and not read anywhere in this class.
     */
    private Context mContext;

    public RadioSelectView(Context context) {
        super(context);
        init(context);
    }

    public RadioSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }


}
