/*
 * Saves the screen's A and B points, smoothness and zoom as a named TargetMode when the name
 * dialog is confirmed. It also turns slider speed changes into scheduled slider commands on the
 * activity's MiniBleController. An empty or blank name only shows a toast and leaves the dialog
 * open. cancel schedules a TargetDelayedCommand that re-sends the slider command with 5000 in the
 * slot where onValueChanged puts its speed, and onDismiss does nothing.
 */
package app.mini.callbacks;

import android.text.TextUtils;

import com.pelrovan.ifootagemoco.bean.resp.UserInfo;
import com.pelrovan.ifootagemoco.bean.mini.TargetMode;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.MiniBleController;

import app.dialog.BaseDialog;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.ui.task.CancelableListener;
import app.camera.settings.InputCallback;
import kotlin.text.StringsKt;

/**
 * Callback of the name dialog on the target screen. Saves the current points
 * as a named target mode and forwards cancel and speed changes to the target
 * helper.
 */
public final class TargetDialogCallback implements CancelableListener, InputCallback{
    public final TargetActivity activity;
    public TargetDialogCallback(TargetActivity activity) { this.activity = activity; }
    @Override
    public void onConfirm(BaseDialog baseDialog, String str) {
        // The name is trimmed before the check, so a name made only of spaces counts as empty.
        if(TextUtils.isEmpty(StringsKt.trim(str).toString())) {
            ToastUtils.showToast(activity.getMyApplication(), 2131886599);
        } else {
            String name = StringsKt.trim(str).toString();
            UserInfo user = activity.getMyApplication().getUserInfo();
            TargetMode genericTargetMode = new TargetMode();
            // Without a logged-in user, the mode's user id stays unset.
            if(user != null) {
                genericTargetMode.setUserId(user.getUserId());
            }

            genericTargetMode.setTime(System.currentTimeMillis());
            genericTargetMode.setName(name);
            genericTargetMode.setSliderA(activity.backALocation);
            genericTargetMode.setSliderB(activity.backBLocation);
            genericTargetMode.setPanA(activity.backAPan);
            genericTargetMode.setPanB(activity.backBPan);
            genericTargetMode.setTiltA(activity.backATilt);
            genericTargetMode.setTiltB(activity.backBTilt);
            genericTargetMode.setSmoothness(activity.smoothness);
            genericTargetMode.setZoom(activity.zoom);

            // Make sure the database is created before inserting
            ((kotlin.Lazy) VideoRepository.lazyInstance).getValue();
            long id = VideoRepository.save(genericTargetMode);
            // Only a positive id counts as saved: the id is stored on the mode and the screen goes
            // back. The dialog is dismissed in both cases.
            if(id > 0L) {
                genericTargetMode.setId(id);
                activity.handleBackPress();
            }
            baseDialog.dismiss();
        }
    }
    @Override
    public void cancel() {
        TargetActivity self = activity;
        MiniBleController mTargetHelper = self.targetHelper;
        mTargetHelper.schedule(5, new TargetDelayedCommand(self, 0));
    }

    @Override
    public void onValueChanged(int value, int otherValue) {
        // 500 is the neutral position; the speed is scaled around 5000
        int sliderSpeed = value > 500
                ? (int) (PreferenceWrapper.getInstance().getFloatSetting("MINI_SLIDE_SPEED_PERCENT", 1.0F) * ((value - 500) * 10) + 5000)
                : (int) (5000 - PreferenceWrapper.getInstance().getFloatSetting("MINI_SLIDE_SPEED_PERCENT", 1.0F) * ((500 - value) * 10));
        // With the percent setting at 1.0, value 600 gives 1.0 * 1000 + 5000 = 6000, value 400
        // gives 5000 - 1000 = 4000, and value 500 gives 5000.
        TargetActivity self = activity;
        MiniBleController mTargetHelper = self.targetHelper;
        // This TargetTimerTask is built with the (activity, code) constructor, so its kind-1
        // branch sends the slider command with this speed and targetTime.
        mTargetHelper.schedule(1, new TargetTimerTask(self, sliderSpeed));
    }

    @Override
    public void onDismiss() {}
}
