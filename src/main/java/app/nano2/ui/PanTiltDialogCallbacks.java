package app.nano2.ui;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.dialog.ResultListener;
import app.dialog.ValueResultListener;
import app.nano.ble.Nano2BleManager;
import app.ui.task.PositionListener;

import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

/**
 * 全景速度、摇杆拖动与对话框确认回调；mode 决定确认时的操作。
 */
public final class PanTiltDialogCallbacks implements ValueResultListener, PositionListener,
    DialogCallback, ResultListener {

    public final int mode;
    public final Nano2CtrlActivity activity;

    /**
     * orign chooses the confirm action: 2 deletes the multi-target parameters with code 9, and any
     * other value deactivates the device through BLE.
     */
    public PanTiltDialogCallbacks(Nano2CtrlActivity activity, int orign) {
        this.mode = orign;
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int value) {
        Nano2CtrlActivity nc = activity;
        // The panorama speed is kept both on the activity and in the project data; after that the
        // UI is refreshed and the parameters are sent.
        nc.panoramaSpeed = value;
        ProjectData pd = nc.projectData;
        pd.getPanoramaParam().setAngleSpeed(value);
        nc.refreshUi();
        nc.sendParams();
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        int i = mode;
        Nano2CtrlActivity nc = activity;
        switch (i) {
            case 2: {
                MultiTargetList multiTargetList = new MultiTargetList().deletePointParams(9);
                int x = Nano2CtrlActivity.DEFAULT_VALUE;
                nc.sendTargetList(multiTargetList);
                break;
            }
            default: {
                Nano2BleManager bleManager = nc.getBleManager();
                BleCallback action = new BleCallback(18);
                // Ending the preview reports back through BleCallback 18.
                bleManager.setPreview(false, action);
                break;
            }
        }
    }

    @Override
    public void cancel() {
        // Zeroing both offsets before the send makes stick release stop the pan and tilt jog.
        activity.panOffset = 0;
        activity.tiltOffset = 0;

        activity.sendJogCommand();

    }

    @Override
    public void onPositionChanged(int x, int y) {
        // x is scaled by the pan speed setting and y by the tilt speed setting, each rounded up
        // with ceil. The results go into panOffset and tiltOffset.
        float speed = PreferenceWrapper.getInstance().getFloatSetting("nano2_pan_speed_percent", 1);
        activity.panOffset = (int) Math.ceil(speed * x);
        float speed1 = PreferenceWrapper.getInstance().getFloatSetting("nano2_tilt_speed_percent", 1);
        activity.tiltOffset = (int) Math.ceil(speed1 * y);
        activity.sendJogCommand();
    }

    @Override
    public void onDismiss() {/* no-op */}

    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
