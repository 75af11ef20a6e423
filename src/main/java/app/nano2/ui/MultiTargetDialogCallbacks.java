/*
 * Handles the multi-target screen's stick drags, stick release and dialog confirm, all by writing
 * to the shared activity. A drag scales both axes by speed settings into slideOffset and
 * rollOffset and sends a jog command. Release zeroes both offsets and sends again, which stops the
 * jog. Confirm sends a MultiTargetList built to delete point params 8.
 */
package app.nano2.ui;

import app.config.AppConstants;
import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.tasks.DispatchRunnable;
import app.ui.task.PositionListener;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

/**
 *   多目标对话框确认/取消监听器
 */
public final class MultiTargetDialogCallbacks implements PositionListener, DialogCallback {

    public final Nano2CtrlActivity activity;

    public MultiTargetDialogCallbacks(Nano2CtrlActivity activity) {
        this.activity = activity;
    }

    /**
     * Tap on a key point that is not set yet (PointClickListener2): without the previous point set, a
     * message is shown for 10000 ms. Otherwise a move is refused while jog offsets are active, and
     * else loading is shown and the point action is posted after AppConstants.delayMillis.
     */
    public void onSetRequest(boolean confirmed, KeyPoint keyPoint, int position) {
        if (confirmed) {
            int x = Nano2CtrlActivity.DEFAULT_VALUE;
            if (activity.hasOffsets()) {
                ToastUtils.showToast(activity.getMyApplication(), activity.getString(R.string.moving_not_allowed));
            } else {
                long delayMs = AppConstants.delayMillis;
                activity.showLoading(delayMs);
                activity.mainHandler.postDelayed(new DispatchRunnable(activity, 17, keyPoint), delayMs);
            }
        } else {
            String msg = activity.getString(R.string.delay_error);
            activity.showMessageDialog(msg, "", true, 10000L);
        }
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // 删除多目标点参数
        MultiTargetList multiList = new MultiTargetList().deletePointParams(8);
        int x = Nano2CtrlActivity.DEFAULT_VALUE;
        activity.sendTargetList(multiList);
    }

    @Override
    public void cancel() {
        // Both offsets are zeroed before sendJogCommand so that the release sends a zero jog.
        // Without this, the last drag offsets would be sent again.
        activity.slideOffset = 0;// 无偏移

        activity.rollOffset = 0;

        activity.sendJogCommand();

    }

    @Override
    public void onPositionChanged(int x, int y) {
        // Each axis is scaled by its speed setting, with 1 passed as the fallback, and rounded up
        // with ceil. For example, at 0.5 an x of 3 gives ceil(1.5) = 2, while an x of -3 gives
        // ceil(-1.5) = -1.
        float speed = PreferenceWrapper.getInstance().getFloatSetting("nano2_slider_speed_percent", 1);
        activity.slideOffset = (int) Math.ceil(speed * x);

        // When combinationType is 5, y is scaled by the yaw setting instead of the roll setting.
        // Either way the result goes into rollOffset.
        if (activity.combinationType == 5) {
            float speed1 = PreferenceWrapper.getInstance().getFloatSetting("nano2_yaw_speed_percent", 1);
            activity.rollOffset = (int) Math.ceil(speed1 * y);
        } else {
            float speed1 = PreferenceWrapper.getInstance().getFloatSetting("nano2_roll_speed_percent", 1);
            activity.rollOffset = (int) Math.ceil(speed1 * y);
        }
        activity.sendJogCommand();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
