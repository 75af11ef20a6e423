/*
 * Runnable posted to the main thread by the preview screen's background queues, switched on mode.
 * It reads the screen's currentIndex and deletedPaths to show progress. It also updates the
 * dialogs, the adapter and the media grid when a queue ends.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.event.MediaEvent;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Main-thread steps of the photo preview's queues: 0 retries the share once the exported files
 * have reached the gallery, 1 and 3 show the progress of the delete and the export, 2 and 4 close
 * their dialogs when the queue is done.
 */
public final class MediaPreviewTask implements Runnable {
    public final MediaPicturePreviewActivity activity;
    public final int mode;

    public MediaPreviewTask(MediaPicturePreviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        MediaPicturePreviewActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // A null view is passed, so the click handler's kind 5 path must not read it.
                new PreviewClickHandler(activity, 5).onClick(null);
                return;
            case 1:
                if (activity.loadTask != null) {
                    // Example: currentIndex 3 of 12 paths shows "3 / 12" and 25 percent. The
                    // division is done in float, so an empty list gives infinity or NaN rather
                    // than an exception.
                    activity.loadTask.setMessage(activity.currentIndex + " / " + activity.deletedPaths.size());
                    activity.loadTask.setProgress2(activity.currentIndex * 100.0f / activity.deletedPaths.size());
                }
                return;
            case 2:
                // The dialog may already be gone, so each use is null-checked.
                if (activity.loadTask != null) {
                    activity.loadTask.dismiss();
                }
                activity.previewAdapter.notifyDataSetChanged();
                activity.refreshUi();
                // The media grid counts the photos again.
                EventBus.getDefault().post(new MediaEvent());
                return;
            case 3:
                if (activity.refreshTask != null) {
                    activity.refreshTask.setMessage(activity.currentIndex + " / " + activity.deletedPaths.size());
                    activity.refreshTask.setProgress2(activity.currentIndex * 100.0f / activity.deletedPaths.size());
                }
                return;
            // Mode 4 and any other unlisted value only close the refresh dialog.
            default:
                if (activity.refreshTask != null) {
                    activity.refreshTask.dismiss();
                }
                return;
        }
    }
}
