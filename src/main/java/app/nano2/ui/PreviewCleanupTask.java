/*
 * Runs as a timer job that works through the activity's deletedPaths list one entry per run, using
 * the activity's currentIndex as a cursor that it shares with the activity. Mode 0 deletes each
 * file and any other mode exports it to the gallery; after each entry a MediaPreviewTask is posted
 * to the UI thread. Once the cursor reaches the end, the cursor is reset, the list is emptied, one
 * of the activity's timers is cancelled and a final MediaPreviewTask is posted. All of this state
 * lives on the activity, so a list of n paths takes n + 1 runs to finish.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mode 0 selects deletion and any other value selects export; the activity supplies the list, the
 * cursor and the timers.
 */
public final class PreviewCleanupTask extends TimerTask {
    public final int mode;
    public final MediaPicturePreviewActivity activity;

    public PreviewCleanupTask(MediaPicturePreviewActivity mediaPicturePreviewActivity, int i) {
        super();
        this.mode = i;
        this.activity = mediaPicturePreviewActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        MediaPicturePreviewActivity mediaPicturePreviewActivity = this.activity;
        switch (i) {
            case 0:
                // Deletes one queued file per tick.
                if (mediaPicturePreviewActivity.currentIndex < mediaPicturePreviewActivity.deletedPaths.size()) {
                    // The cursor must be below the size: with 3 paths, index 2 handles the third
                    // path and the next run sees 3, which is not below 3, and finishes.
                    String path = (String) mediaPicturePreviewActivity.deletedPaths.get(mediaPicturePreviewActivity.currentIndex);
                    File file = new File(path);
                    // A missing file is skipped, and the result of delete is not checked.
                    if (file.exists()) {
                        file.delete();
                    }
                    // The cursor advances whether or not the file existed, so each path is visited
                    // once.
                    mediaPicturePreviewActivity.currentIndex++;
                    mediaPicturePreviewActivity.runOnUiThread(new MediaPreviewTask(mediaPicturePreviewActivity, 1));
                    return;
                }
                // Also reached on the very first run when the list is empty; the reset lets a
                // later batch start again at index 0.
                mediaPicturePreviewActivity.currentIndex = 0;
                mediaPicturePreviewActivity.deletedPaths.clear();
                // A null timer is skipped, so finishing never throws here.
                Timer timer = mediaPicturePreviewActivity.hideTimer;
                if (timer != null) {
                    timer.cancel();
                }
                mediaPicturePreviewActivity.runOnUiThread(new MediaPreviewTask(mediaPicturePreviewActivity, 2));
                return;
            default:
                // Exports one queued file to the gallery per tick.
                if (mediaPicturePreviewActivity.currentIndex < mediaPicturePreviewActivity.deletedPaths.size()) {
                    String exportPath = (String) mediaPicturePreviewActivity.deletedPaths.get(mediaPicturePreviewActivity.currentIndex);
                    File exportFile = new File(exportPath);
                    // Only a path that still exists is handed to exportToGallery.
                    if (exportFile.exists()) {
                        MediaFileUtils.exportToGallery(mediaPicturePreviewActivity, exportFile);
                    }
                    mediaPicturePreviewActivity.currentIndex++;
                    mediaPicturePreviewActivity.runOnUiThread(new MediaPreviewTask(mediaPicturePreviewActivity, 3));
                    return;
                }
                mediaPicturePreviewActivity.currentIndex = 0;
                mediaPicturePreviewActivity.deletedPaths.clear();
                // This mode cancels autoPlayTimer rather than hideTimer.
                Timer exportTimer = mediaPicturePreviewActivity.autoPlayTimer;
                if (exportTimer != null) {
                    exportTimer.cancel();
                }
                mediaPicturePreviewActivity.runOnUiThread(new MediaPreviewTask(mediaPicturePreviewActivity, 4));
                return;
        }
    }
}
