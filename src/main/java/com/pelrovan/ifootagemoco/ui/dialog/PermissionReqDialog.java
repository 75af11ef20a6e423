/*
 * Shows a non-cancelable permission request whose cancel and confirm buttons share one click
 * handler. Confirm passes this dialog to the listener, and either button closes it.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.pelrovan.ifootagemoco.R;

import base.BaseAlertDialog;

public class PermissionReqDialog extends BaseAlertDialog {
    private PermissionListener listener;

    public PermissionReqDialog(Context context, PermissionListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The listener runs before the dismiss below, while the dialog is still showing; a
                // null listener would throw here.
                listener.onConfirm(this);
                break;
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission_req;
    }

    @Override
    protected void setupViews() {

    }

    public interface PermissionListener {
        void onConfirm(PermissionReqDialog dialog);
    }
}
