/*
 * Provides a single-picker dialog with no behaviour of its own; it forwards the activity, title,
 * unit text and listener to CtrlSinglePickerDialog.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import l4.HostContext;

import dialogs.SinglePickerListener;

public final class CtrlDelayPickerDialog extends CtrlSinglePickerDialog {
    public CtrlDelayPickerDialog(HostContext activity,
                                    String title,
                                    String unitText,
                                    SinglePickerListener listener) {
        super(activity, title, unitText, listener);
    }
}
