/*
 * Shows a non-cancelable delete confirmation whose cancel and delete buttons share one click
 * handler. Only the delete button tells the listener, passing this dialog, and either button
 * closes it.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.pelrovan.ifootagemoco.R;

import base.BaseAlertDialog;

public class DeleteWarningDialog extends BaseAlertDialog {
    private DeleteListener listener;

    public DeleteWarningDialog(Context context, DeleteListener listener) {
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
            case R.id.delete:
                // The listener runs before the dismiss below, so it gets the dialog while it is
                // still showing; a null listener would throw here.
                listener.onDelete(this);
                break;
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_warning;
    }

    @Override
    protected void setupViews() {

    }

    public interface DeleteListener {
        void onDelete(DeleteWarningDialog dialog);
    }
}
