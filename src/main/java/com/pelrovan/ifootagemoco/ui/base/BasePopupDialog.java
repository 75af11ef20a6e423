/*
 * Gives popup dialogs a window without a title bar, from either constructor: one uses the default
 * dialog theme and the other a given theme.
 */
package com.pelrovan.ifootagemoco.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the oldest screens' popup dialogs (ui/dialogSliderNano/ExportImgsDialog): a plain dialog
 * without a title bar; the subclass sets its own content view and window size in onCreate.
 */
public class BasePopupDialog extends Dialog {

    public BasePopupDialog(Context context) {
        super(context);
        // Requested in the constructor because window features must be set before any content is
        // added, and subclasses add their content later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BasePopupDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
