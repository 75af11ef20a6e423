/*
 * Adds nothing to CtrlSinglePickerDialog; the constructor passes the activity, title, unit text
 * and listener through unchanged.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import l4.HostContext;

import dialogs.SinglePickerListener;

public final class CtrlFineTuningPickerDialog extends CtrlSinglePickerDialog {
    public CtrlFineTuningPickerDialog(HostContext activity,
                                         String title,
                                         String unitText,
                                         SinglePickerListener listener) {
        super(activity, title, unitText, listener);
    }
}
