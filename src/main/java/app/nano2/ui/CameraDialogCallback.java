/*
 * Connects the Nano2 camera screen to a dialog and to the tracking overlay. Confirming the dialog
 * sends a preview-off request over BLE, and a reset clears tracking. A rectangle drawn on the
 * overlay either starts the tracker, after the detection smoother's state is reset, or is rejected
 * with a toast, depending on the phone's orientation.
 */
package app.nano2.ui;

import app.dialog.BaseDialog;
import app.dialog.ResultListener;
import app.tracking.DetectionSmoother;
import app.tracking.TrackingViewCallback;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.nano.ble.Nano2BleManager;

import android.graphics.Rect;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CameraDialogCallback implements app.tracking.TrackingViewCallback, app.dialog.ResultListener {
    public final Nano2CameraActivity activity;

    public CameraDialogCallback(Nano2CameraActivity nano2CameraActivity) {
        this.activity = nano2CameraActivity;
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        Intrinsics.checkNotNullParameter(baseDialog, "dialog");
        Nano2CameraActivity nano2CameraActivity = this.activity;
        Nano2BleManager nano2BleManager = nano2CameraActivity.getNano2BleManager();
        if (nano2BleManager != null) {
            // Confirming turns the head's preview off over BLE; a missing manager throws.
            nano2BleManager.setPreview(false, new BleCallback(9));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
            throw null;
        }
    }

    @Override
    public void reset() {
        this.activity.resetTracking();
    }

    @Override
    public void onTargetRect(android.graphics.Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        Nano2CameraActivity nano2CameraActivity = this.activity;
        // orientation is the activity's last recorded angle in degrees, which the range test below
        // compares against.
        int i = nano2CameraActivity.orientation;
        // A target is accepted only when the phone's orientation is 241 to 299 degrees
        // (landscape); otherwise tracking resets and failure is shown.
        if (241 <= i && i < 300) {
            DetectionSmoother detectionSmoother = nano2CameraActivity.getTrackingUtils();
            // Clears the hit and miss counts and restores the confidence threshold to its base
            // value, so earlier detections do not affect smoothing for the new target.
            detectionSmoother.hitCount = 0;
            detectionSmoother.missCount = 0;
            detectionSmoother.confidenceThreshold = detectionSmoother.baseConfidence;
            // Android's Rect stores edges, while OpenCV's Rect takes x, y, width and height. For
            // example, left 10, top 20, right 110, bottom 70 becomes (10, 20, 100, 50).
            nano2CameraActivity.getIfootageTracker().startTracking(new org.opencv.core.Rect(rect.left, rect.top, rect.width(), rect.height()));
            nano2CameraActivity.onTrackingStopped();
        } else {
            nano2CameraActivity.resetTracking();
            // The message text comes from the activity's resources and is shown through the
            // application context.
            ToastUtils.showToast(nano2CameraActivity.getMyApplication(), nano2CameraActivity.getString(R.string.origin_track_failed));
        }
    }
}
