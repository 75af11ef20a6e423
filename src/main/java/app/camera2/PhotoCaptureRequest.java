/*
 * Holds what CaptureProgressCallback shows after a capture: the activity whose preview panel is
 * updated, the photo whose frame number is displayed, the total frame count, and a variant.
 */
package app.camera2;

import com.pelrovan.ifootagemoco.bean.nano.resp.TakePhoto;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;

public final class PhotoCaptureRequest {
    public final int variant;
    public final NanoCameraActivity activity;
    public final TakePhoto photo;
    public final int total;

    public PhotoCaptureRequest(NanoCameraActivity nanoCameraActivity, TakePhoto takePhoto, int total, int variant) {
        this.variant = variant;
        this.activity = nanoCameraActivity;
        this.photo = takePhoto;
        this.total = total;
    }
}
