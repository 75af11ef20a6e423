/*
 * Lets the user pick up to three firmware entries, one each for the slider, pan and motor
 * platforms, by opening a FirmwareListDialog for each slot. Confirm then reports all three to the
 * callback. Each chosen entity is sent to its slot by its platform string, labels that slot and
 * shows the progress overlay for one second. One Handler runs both the progress timeout and the
 * delayed enabling of cancel, and dismiss clears every task pending on it.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.resp.FirmwareVersionEntity;

import base.BaseDialog;

public class FirmwareSelectDialog extends BaseDialog {
    @BindView(R.id.tvSlider)
    TextView tvSlider;
    @BindView(R.id.tvPan)
    TextView tvPan;
    @BindView(R.id.tvMotor)
    TextView tvMotor;
    @BindView(R.id.layoutProgress)
    View layoutProgress;

    FirmwareVersionEntity sliderFirmware;
    FirmwareVersionEntity panFirmware;
    FirmwareVersionEntity motorFirmware;
    Context context;
    OnFirmwareSelectedListener callback;

    Handler handler = new Handler();

    public FirmwareSelectDialog(Context context, OnFirmwareSelectedListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    private void enableCancel() {
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_firmware_select;
    }

    @Override
    protected void setupViews() {

    }

    private void bindFirmware(FirmwareVersionEntity entity) {
        // An entity whose platform matches none of the three strings is ignored. A second choice
        // for the same platform replaces the first.
        if (entity.getPlatform().toString().equals("NANO_SLIDER")) {
            sliderFirmware = entity;
            tvSlider.setText(sliderFirmware.getTitle());
            showProgress();
        } else if (entity.getPlatform().toString().equals("NANO_PAN")) {
            panFirmware = entity;
            tvPan.setText(panFirmware.getTitle());
            showProgress();
        } else if (entity.getPlatform().toString().equals("NANO_MOTOR")) {
            motorFirmware = entity;
            tvMotor.setText(motorFirmware.getTitle());
            showProgress();
        }
    }

    private void confirmSelection() {
        // The dialog closes before the callback. The callback is skipped while all three slots are
        // null, and any slot not chosen is passed as null.
        dismiss();
        if (sliderFirmware != null || panFirmware != null || motorFirmware != null) {
            if (callback != null) {
                callback.onConfirm(sliderFirmware, panFirmware, motorFirmware);
            }
        }
    }

    @Override
    public void dismiss() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so neither the progress
            // hide nor the cancel enable runs after the dialog is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    public void openFirmwareList(String productId) {
        new FirmwareListDialog(context, productId, (firmware) -> {
            bindFirmware(firmware);
        }).show();
    }

    @OnClick
    protected void onClick(View view) {
        String productId = null;
        switch (view.getId()) {
            case R.id.tvSlider:
                productId = "NANO_SLIDER";
                break;
            case R.id.tvPan:
                productId = "NANO_PAN";
                break;
            case R.id.tvMotor:
                productId = "NANO_MOTOR";
                break;
            // Confirm falls through to default and returns, so it never reaches openFirmwareList.
            case R.id.btnConfirm:
                confirmSelection();
            default:
                return;
        }
        openFirmwareList(productId);
    }

    public interface OnFirmwareSelectedListener {
        void onConfirm(FirmwareVersionEntity slider, FirmwareVersionEntity pan, FirmwareVersionEntity motor);
    }

    private Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            layoutProgress.setVisibility(View.GONE);
        }
    };

    private void showProgress() {
        layoutProgress.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideProgressTask);
        // Removing the pending hide restarts the one-second timer. With two choices 600 ms apart,
        // the overlay stays up until one second after the second choice.
        handler.postDelayed(hideProgressTask, 1 * 1000);
    }

    @Override
    public void show() {
        super.show();
        // For the first second after showing, back and outside taps cannot close the dialog; the
        // posted task then makes it cancelable.
        setCancelable(false);
        handler.postDelayed(() -> enableCancel(), 1 * 1000);
    }
}
