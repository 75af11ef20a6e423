/*
 * Subclasses CtrlSinglePickerDialog through a protected constructor that passes null for every
 * argument.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

public final class Ctrl1To60SecondPickerDialog extends CtrlSinglePickerDialog {
    protected Ctrl1To60SecondPickerDialog() {
        super(null, null, null, null);
    }
}
