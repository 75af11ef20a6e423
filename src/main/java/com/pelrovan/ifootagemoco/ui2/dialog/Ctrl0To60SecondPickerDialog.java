/*
 * Declares a single-picker dialog with no behaviour of its own; it passes the context, title, unit
 * text and listener straight to CtrlSinglePickerDialog.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import l4.HostContext;

import dialogs.SinglePickerListener;

public final class Ctrl0To60SecondPickerDialog extends CtrlSinglePickerDialog {
    public Ctrl0To60SecondPickerDialog(HostContext context,
                                          String title,
                                          String unitText,
                                          SinglePickerListener listener) {
        super(context, title, unitText, listener);
    }
}
