/*
 * Reacts to the camera2 results of one photo capture on the nano camera screen. When a capture
 * completes, it can restart continuous autofocus on the activity's shared request builder. It then
 * writes the frame counter from its PhotoCaptureRequest into the preview panel, and for Timelapse
 * or StopMotion videos saves the current video as JSON in preferences. Partial results are watched
 * for a locked autofocus state, so that the triggers can be cancelled and the repeating preview
 * restarted from the builder passed in. Failures are only logged.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

import app.databinding.PreviewPanelBinding;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CaptureProgressCallback extends CameraCaptureSession.CaptureCallback {
    public final NanoCameraActivity activity;
    /**
     * Supplies the activity, the photo's frame number and the total used for the frame text after
     * each completed capture.
     */
    public final PhotoCaptureRequest captureInfo;
    /**
     * When true, a completed capture leaves autofocus alone even if the activity has autoFocus on.
     */
    public final boolean skipRefocus;
    /**
     * Builder that onCaptureProgressed edits and resubmits; it is whatever the caller passed, used
     * apart from the activity's captureRequestBuilder that onCaptureCompleted refocuses.
     */
    public final CaptureRequest.Builder builder;

    public CaptureProgressCallback(NanoCameraActivity nanoCameraActivity, CaptureRequest.Builder builder, boolean skipRefocus, PhotoCaptureRequest photoCaptureRequest, int i) {
        this.activity = nanoCameraActivity;
        this.builder = builder;
        this.skipRefocus = skipRefocus;
        this.captureInfo = photoCaptureRequest;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        String u;
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        Intrinsics.checkNotNullParameter(captureRequest, "request");
        Intrinsics.checkNotNullParameter(totalCaptureResult, "result");
        super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
        NanoCameraActivity cameraActivity = this.activity;
        // Refocus runs only with autoFocus on and skipRefocus false, so shots that must keep their
        // focus pass skipRefocus as true.
        if (cameraActivity.autoFocus && !this.skipRefocus) {
            CaptureRequest.Builder requestBuilder = cameraActivity.captureRequestBuilder;
            // This check sits outside the try, so a missing builder here throws out of the
            // callback, while the checks inside the try are caught and printed.
            Intrinsics.checkNotNull(requestBuilder);
            cameraActivity.applyFocusMetering(requestBuilder);
            try {
                CaptureRequest.Builder requestBuilder2 = cameraActivity.captureRequestBuilder;
                Intrinsics.checkNotNull(requestBuilder2);
                // Value 4 is CONTROL_AF_MODE_CONTINUOUS_PICTURE, so focus returns to continuous
                // searching after the shot.
                requestBuilder2.set(CaptureRequest.CONTROL_AF_MODE, 4);
                CameraCaptureSession captureSession = cameraActivity.captureSession;
                Intrinsics.checkNotNull(captureSession);
                CaptureRequest.Builder requestBuilder3 = cameraActivity.captureRequestBuilder;
                Intrinsics.checkNotNull(requestBuilder3);
                // Replaces the session's current repeating request, so the preview keeps running
                // with the new focus settings and reports to the activity's own callback on
                // mainHandler.
                captureSession.setRepeatingRequest(requestBuilder3.build(), cameraActivity.captureCallback, cameraActivity.mainHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PhotoCaptureRequest info = this.captureInfo;
        // Both branches build the same text, for example the frame label followed by ":3/10" for
        // frame 3 of total 10.
        switch (info.variant) {
            case 0:
                NanoCameraActivity nanoCameraActivity = info.activity;
                PreviewPanelBinding previewPanelBinding = nanoCameraActivity.getBinding();
                u = nanoCameraActivity.getString(R.string.frame) + ":" + info.photo.getFrame() + "/" + info.total;
                previewPanelBinding.frameText.setText(u);
                break;
            default:
                NanoCameraActivity nanoCameraActivity2 = info.activity;
                PreviewPanelBinding previewPanelBinding2 = nanoCameraActivity2.getBinding();
                u = nanoCameraActivity2.getString(R.string.frame) + ":" + info.photo.getFrame() + "/" + info.total;
                previewPanelBinding2.frameText.setText(u);
                break;
        }
        Video video = cameraActivity.currentVideo;
        // Throws when the activity has no current video, whatever the capture type.
        Intrinsics.checkNotNull(video);
        // The LAST_IMAGE_MERGE key is overwritten after every completed frame of these two types,
        // so it holds the video as it was at the latest capture.
        if (Intrinsics.areEqual(video.getType(), "Timelapse") || Intrinsics.areEqual(video.getType(), "StopMotion")) {
            String json = JsonUtils.toJson(cameraActivity.currentVideo);
            PreferenceWrapper.getInstance().putString("LAST_IMAGE_MERGE", json);
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        Intrinsics.checkNotNullParameter(captureRequest, "request");
        Intrinsics.checkNotNullParameter(captureFailure, "failure");
        super.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
        // trimIndent drops the blank first and last lines and the five-space indent, so the log
        // reads as four lines such as "failure.getReason() = 1".
        StringBuilder sb = new StringBuilder("\n     failure.getReason() = ");
        sb.append(captureFailure.getReason());
        sb.append("\n     failure.getFrameNumber() = ");
        sb.append(captureFailure.getFrameNumber());
        sb.append("\n     failure.getRequest() = ");
        sb.append(captureFailure.getRequest());
        sb.append("\n     failure.getSequenceId() = ");
        sb.append(captureFailure.getSequenceId());
        sb.append("\n     ");
        String sb2 = sb.toString();
        Log.e("onCaptureFailed", StringsKt.trimIndent(sb2));
    }

    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        Intrinsics.checkNotNullParameter(captureRequest, "request");
        Intrinsics.checkNotNullParameter(captureResult, "partialResult");
        super.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
        // A partial result may not carry CONTROL_AF_STATE, in which case nothing happens.
        Integer num = (Integer) captureResult.get(CaptureResult.CONTROL_AF_STATE);
        if (num != null) {
            NanoCameraActivity cameraActivity = this.activity;
            if (cameraActivity.autoExposure || cameraActivity.autoFocus) {
                int intValue = num.intValue();
                // States 4 and 5 are FOCUSED_LOCKED and NOT_FOCUSED_LOCKED: the scan is over
                // either way, so the lock is released.
                if (4 == intValue || 5 == intValue) {
                    // Value 2 cancels both the AF trigger and the AE precapture trigger; AF mode 3
                    // is CONTINUOUS_VIDEO and AE mode 1 turns auto-exposure on.
                    this.builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
                    this.builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 2);
                    this.builder.set(CaptureRequest.CONTROL_AF_MODE, 3);
                    this.builder.set(CaptureRequest.CONTROL_AE_MODE, 1);
                    try {
                        CameraCaptureSession captureSession = cameraActivity.captureSession;
                        Intrinsics.checkNotNull(captureSession);
                        // The restarted repeating request has no callback, so its results reach no
                        // listener; failures are printed and ignored.
                        captureSession.setRepeatingRequest(this.builder.build(), null, cameraActivity.uiHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
