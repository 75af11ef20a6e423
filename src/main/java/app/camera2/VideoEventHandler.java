/*
 * Receives save events for a Video and sends them to the camera screen that started the save.
 * Variant 0 casts host to NanoCameraActivity and acts only on completion. Any other variant casts
 * it to AbstractCameraActivity, resets its preview position on finish, and clears its currentVideo
 * after both success and error. Start events only check for null.
 */
package app.camera2;

import android.app.Dialog;

import app.base.BaseActivity;
import app.nano2.ui.AbstractCameraActivity;
import app.nano2.ui.StopMotionRunnable;
import app.tasks.DispatchRunnable;
import app.video.VideoSaveCallback;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoEventHandler extends VideoSaveCallback {
    public final int variant;
    public final BaseActivity host;

    /**
     * The video also goes to VideoSaveCallback; variant picks the host type, so host must match
     * it.
     */
    public VideoEventHandler(Video video, BaseActivity baseActivity, int i) {
        super(video);
        this.variant = i;
        this.host = baseActivity;
    }

    @Override // app.video.VideoSaveCallback
    public final void onComplete(Video video) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(video, "video");
                NanoCameraActivity nanoCameraActivity = (NanoCameraActivity) this.host;
                // Nothing is posted if the activity is already destroyed or the saved video has an
                // empty cover image path; otherwise DispatchRunnable code 8 runs with the video on
                // the UI thread.
                if (!nanoCameraActivity.isDestroyed() && video.getCoverImagePath().length() > 0) {
                    nanoCameraActivity.runOnUiThread(new DispatchRunnable(nanoCameraActivity, 8, video));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(video, "video");
                AbstractCameraActivity abstractCameraActivity = (AbstractCameraActivity) this.host;
                if (!abstractCameraActivity.isDestroyed() && video.getCoverImagePath().length() > 0) {
                    Dialog dialog = abstractCameraActivity.controller;
                    // The follow-up happens only while the controller dialog is showing.
                    if (dialog != null && dialog.isShowing()) {
                        // previewLeft takes previewTop's value first, then StopMotionRunnable code
                        // 2 runs half a second later on mainHandler.
                        abstractCameraActivity.previewLeft = abstractCameraActivity.previewTop;
                        abstractCameraActivity.mainHandler.postDelayed(new StopMotionRunnable(abstractCameraActivity, 2), 500L);
                    }
                }
                // Cleared whether or not the follow-up was posted, even when the activity is
                // destroyed.
                abstractCameraActivity.currentVideo = null;
                return;
        }
    }

    @Override // app.video.VideoSaveCallback
    public final void onError(Video video) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(video, "video");
                return;
            default:
                Intrinsics.checkNotNullParameter(video, "video");
                AbstractCameraActivity abstractCameraActivity = (AbstractCameraActivity) this.host;
                Dialog dialog = abstractCameraActivity.controller;
                if (dialog != null && dialog.isShowing()) {
                    // On error, StopMotionRunnable code 3 runs on the UI thread at once, again
                    // only while the controller is showing.
                    abstractCameraActivity.runOnUiThread(new StopMotionRunnable(abstractCameraActivity, 3));
                }
                abstractCameraActivity.currentVideo = null;
                return;
        }
    }

    @Override // app.video.VideoSaveCallback
    public final void onProgress(Video video, int i) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(video, "video");
                return;
            default:
                Intrinsics.checkNotNullParameter(video, "video");
                // Only a progress value of exactly 100 has an effect; 99 or anything above 100 is
                // ignored.
                if (i != 100) {
                    return;
                }
                AbstractCameraActivity abstractCameraActivity = (AbstractCameraActivity) this.host;
                abstractCameraActivity.previewLeft = abstractCameraActivity.previewTop;
                return;
        }
    }

    @Override // app.video.VideoSaveCallback
    public final void onStart(Video video) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(video, "video");
                return;
            default:
                Intrinsics.checkNotNullParameter(video, "video");
                return;
        }
    }
}
