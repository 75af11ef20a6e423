package camera;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;

/** Posted while a timelapse or stop-motion run takes photos: moves zoom and focus to the current shot. */
public final class PageChangeListener implements Runnable {
    public final Nano2CameraActivity activity;

    public PageChangeListener(Nano2CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setLastZoomFocusTime(System.currentTimeMillis());
        activity.updateZoomFocusByIndex();
    }
}
