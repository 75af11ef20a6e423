/*
 * Shows a firmware update dialog with one row for a slider device and one row for an X2 device.
 * setDevice decides which rows appear from each device's version and fills in their names. Tapping
 * a row's button notifies the listener, switches that row to a progress bar and hides cancel.
 * While an update runs, a second tap only shows a toast. The caller then feeds setProgress and
 * calls done or dismiss to restore the row. updataType records which row is active so that
 * progress goes to the right bar.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.widget.UpdataProgress;

public class UpdataDialog extends Dialog {

    /**
     * Devices shown in the two rows; a null device hides its row in setDevice and is ignored by
     * its button.
     */
    private BleDevice sliderDevice, x2Device;
    private TextView deviceName1, deviceName2;
    private TextView updataTip1, updataTip2, line;
    private UpdataProgress progress1, progress2;
    private Button updata1, updata2;
    private ConstraintLayout device1, device2;
    RelativeLayout cancel;
    /**
     * Type of the device whose update was last started, recorded when its button is tapped.
     */
    private int deviceType;
    private OnUpdataClicklistener mOnUpdataClicklistener;
    /**
     * 0 before any update, 1 for the slider row, 2 for the X2 row; it chooses which progress bar
     * setProgress and done act on.
     */
    private int updataType = 0;
    /**
     * Guards against starting a second update while one is running; done and dismiss clear it.
     */
    private boolean isStartUpdata = false;
    private boolean isSliderCancel = false;
    private boolean isX2Cancel = false;

    public UpdataDialog(Context context, boolean isCancelable) {
        super(context, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updata_dialog_layout);
        // The back key cannot close the dialog, so it closes only through the cancel row or a call
        // to dismiss.
        setCancelable(false);
        deviceName1 = findViewById(R.id.deviceName1);
        updataTip1 = findViewById(R.id.updataTip1);
        progress1 = findViewById(R.id.progress1);
        updata1 = findViewById(R.id.updata1);
        deviceName2 = findViewById(R.id.deviceName2);
        updataTip2 = findViewById(R.id.updataTip2);
        progress2 = findViewById(R.id.progress2);
        updata2 = findViewById(R.id.updata2);
        device2 = findViewById(R.id.device2);
        cancel = findViewById(R.id.cancel);
        device1 = findViewById(R.id.device1);
        line = findViewById(R.id.line);

        updataTip1.setMovementMethod(new ScrollingMovementMethod());//让textview可滑动
        updataTip2.setMovementMethod(new ScrollingMovementMethod());//让textview可滑动

        // Marks a cancel flag only for devices that are present, so after dismissal callers can
        // check isSliderCancel and isX2Cancel to learn which offered updates were declined.
        cancel.setOnClickListener(v -> {
            if (sliderDevice != null) {
                isSliderCancel = true;
            }
            if (x2Device != null) {
                isX2Cancel = true;
            }
            dismiss();
        });

        updata1.setOnClickListener(v -> {
            if (isStartUpdata) {
                Toast.makeText(getContext(), R.string.updataing, Toast.LENGTH_SHORT).show();
                return;
            }
            if (sliderDevice == null) {
                return;
            }
            deviceType = sliderDevice.type;
            // The listener is called without a null check, so it must be registered before the
            // user can tap.
            mOnUpdataClicklistener.onUpdataSlider(sliderDevice.type);
            updataType = 1;
            updata1.setVisibility(View.GONE);
            progress1.setVisibility(View.VISIBLE);
            progress1.setProgress(0);
            // Also hides the cancel row, so the running update cannot be abandoned from the
            // dialog.
            setCanCancel(false);
            cancel.setVisibility(View.GONE);
            isStartUpdata = true;
        });
        updata2.setOnClickListener(v -> {
            if (isStartUpdata) {
                Toast.makeText(getContext(), R.string.updataing, Toast.LENGTH_SHORT).show();
                return;
            }
            if (x2Device == null) {
                return;
            }
            deviceType = x2Device.type;
            mOnUpdataClicklistener.onUpdataX2(x2Device.type);
            updataType = 2;
            updata2.setVisibility(View.GONE);
            progress2.setVisibility(View.VISIBLE);
            progress2.setProgress(0);
            setCanCancel(false);
            cancel.setVisibility(View.GONE);
            isStartUpdata = true;
        });
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Puts the active row back to its button with the bar reset to 0. When updataType is 0 neither
     * row changes.
     */
    public void done(){
        isStartUpdata = false;
        if (updataType == 1) {
            updata1.setVisibility(View.VISIBLE);
            progress1.setProgress(0);
            progress1.setVisibility(View.GONE);
        } else if(updataType == 2) {
            updata2.setVisibility(View.VISIBLE);
            progress2.setVisibility(View.GONE);
            progress2.setProgress(0);
        }
    }

    @Override
    public void dismiss() {
        // Resets the active row before closing so a later show starts from buttons rather than a
        // stale bar.
        done();
        isStartUpdata = false;
        super.dismiss();
    }

    public boolean isSliderCancel() {
        return isSliderCancel;
    }

    public boolean isX2Cancel() {
        return isX2Cancel;
    }

    public boolean isStartUpdata() {
        return isStartUpdata;
    }

    public void setOnUpdataClicklistener(OnUpdataClicklistener OnUpdataClicklistener) {
        this.mOnUpdataClicklistener = OnUpdataClicklistener;
    }

    /**
     * Keeps the dialog non-cancelable for both argument values; passing false also hides the
     * cancel row.
     */
    public void setCanCancel(boolean canCancel) {
        setCancelable(false);
        if (!canCancel) {
            cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the views looked up in onCreate, so this must be called after the dialog has been
     * created.
     */
    public void setDevice(BleDevice sliderDevice, BleDevice x2Device) {

        this.sliderDevice = sliderDevice;
        this.x2Device = x2Device;

        // The version threshold is 21 unless DEVICE_TYPE is 1, in which case it is 5. A device
        // below the threshold gets a visible row; for example, version 20 with DEVICE_TYPE 0 is
        // shown.
        int sliderValue = 21;
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            sliderValue = 21;
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            sliderValue = 5;
        }
        if (this.sliderDevice != null) {
            if (this.sliderDevice.version < sliderValue) {
                device1.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                device1.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // Prefers a name saved under the device's address and falls back to the Bluetooth name
            // when the saved one is empty.
            String deviceNameInfo = SPUtils.getString(this.sliderDevice.getAddress());
            if (!TextUtils.isEmpty(deviceNameInfo)) {
                deviceName1.setText(deviceNameInfo);
            } else {
                deviceName1.setText(this.sliderDevice.mBluetoothDevice.getName());
            }
        } else {
            device1.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        int x2Value = 21;
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            x2Value = 21;
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            x2Value = 5;
        }
        if (this.x2Device != null) {
            if (this.x2Device.version < x2Value) {
                device2.setVisibility(View.VISIBLE);
            } else {
                device2.setVisibility(View.GONE);
            }
            String deviceNameInfo = SPUtils.getString(this.x2Device.getAddress());
            if (!TextUtils.isEmpty(deviceNameInfo)) {
                deviceName2.setText(deviceNameInfo);
            } else {
                deviceName2.setText(this.x2Device.mBluetoothDevice.getName());
            }
        } else {
            device2.setVisibility(View.GONE);
        }

    }

    public void setSliderDevice(BleDevice sliderDevice) {
        this.sliderDevice = sliderDevice;
    }

    public BleDevice getSliderDevice() {
        return sliderDevice;
    }

    public BleDevice getX2Device() {
        return x2Device;
    }

    public void setX2Device(BleDevice x2Device) {
        this.x2Device = x2Device;
    }

    /**
     * updataType 1 sends the value to the slider bar, and any other value, including 0, sends it
     * to the X2 bar.
     */
    public void setProgress(int pro) {
        if (updataType == 1) {
            progress1.setProgress(pro);
        } else {
            progress2.setProgress(pro);
        }
    }

    public interface OnUpdataClicklistener {
        void onUpdataSlider(int type);

        void onUpdataX2(int type);
    }

}
