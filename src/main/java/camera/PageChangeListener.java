/*
 * Runs one photo step of a timelapse or stop-motion run. It stamps the zoom and focus time and
 * moves zoom and focus to the current index. Then it sets the file path of the next still, built
 * from the take index inside the current video's original-images folder.
 */
package camera;

import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.nano2.RunningData;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;

import app.nano2.ui.AbstractCameraActivity;

import java.io.File;

/**
 * Posted while a timelapse or stop-motion run takes photos: moves zoom and focus to the current shot, then asks the
 * camera view for the shot's still, named from the device's take index, in the record's frame folder.
 */
public final class PageChangeListener implements Runnable {
    public final Nano2CameraActivity activity;

    public PageChangeListener(Nano2CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The time is stamped before the move, so it marks when this step began.
        activity.setLastZoomFocusTime(System.currentTimeMillis());
        activity.updateZoomFocusByIndex();
        Video video = activity.currentVideo;
        RunningData data = activity.getRunningData();
        // Without a current video or running data, only zoom and focus move. The camera view keeps
        // its earlier photoPath.
        if (video != null && data != null) {
            String name = AbstractCameraActivity.Companion.formatFileName(data.getTakeIndex());
            activity.currentMode = new File(video.getOriginImagesDirPath(), name).getAbsolutePath();
            // The same path is kept in the activity's currentMode and in the camera view, so both
            // hold the shot's file.
            activity.getBinding().cameraView.photoPath = activity.currentMode;
        }
    }
}
