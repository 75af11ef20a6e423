/*
 * Sets shared defaults for the app's popups: size wraps its content, the background is
 * transparent, a touch outside closes the popup, and the window may be drawn past the screen
 * edges.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }
}
