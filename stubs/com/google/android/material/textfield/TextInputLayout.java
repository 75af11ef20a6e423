// Stand-in for Material's TextInputLayout (not served on Maven Central): minimal type whose r is the EditText placed
// in it, which a decompiler-merged task lays out again.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    public EditText r;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Material wraps the EditText in an inner frame and rejects a second one; this stub adds
        // it directly and keeps the last.
        if (child instanceof EditText) {
            r = (EditText) child;
        }
    }
}
