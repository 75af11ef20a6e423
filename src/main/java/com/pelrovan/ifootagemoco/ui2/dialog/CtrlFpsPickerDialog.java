package com.pelrovan.ifootagemoco.ui2.dialog;

import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;

import app.constants.AppConstants;

import java.util.ArrayList;

import l4.HostContext;

import dialogs.SinglePickerListener;

public final class CtrlFpsPickerDialog extends CtrlSinglePickerDialog {
    public CtrlFpsPickerDialog(HostContext activity,
                               int currentFPS,
                               SinglePickerListener listener) {
        // Unit text is empty; the title comes from a string resource.
        super(activity, activity.getString(2131886315), "", listener);
        setValues(new ArrayList<>());
        int position = 0;
        // Options follow the order of AppConstants.FRAME_RATES. If currentFPS is absent, the current
        // position is left as it was; if it appears twice, the later match wins.
        for (int fps : AppConstants.FRAME_RATES) {
            int nextPosition = position + 1;
            if (fps == currentFPS) {
                setCurrentItemPosition(position);
            }
            getValues().add(new SelectorItemEntity(String.valueOf(fps), fps));
            position = nextPosition;
        }
    }
}
