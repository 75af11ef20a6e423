/*
 * A TimerTask that runs on the timer's thread and posts all UI work to the page's handler.
 * page.lastPosition is the shared cursor: each run handles the item at it and advances it. Once
 * the cursor passes the end, the mode's timer is cancelled, and on the main thread the dialog
 * closes and the cursor returns to 0.
 */
package app.pages;

import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.event.MediaEvent;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;

import app.tasks.DispatchRunnable;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The media page's bulk actions, one selected video per tick: mode 0 deletes (the video file on
 * the video tab, the photos on the photo tab; the record and its folder go once neither is left),
 * any other mode saves to the gallery. Both walk page.selectedItems with page.lastPosition; at the
 * end the timer stops, the progress dialog closes and the grid reloads. Callers also name it
 * tasks.PollTimerTask.
 */
public final class PageTimerTask extends TimerTask {
    public final UI2MediasPage page;
    public final int mode;

    public PageTimerTask(UI2MediasPage page, int mode) {
        this.page = page;
        this.mode = mode;
    }

    @Override
    public final void run() {
        UI2MediasPage page = this.page;
        // The checked tab is read on every run, so the tab selected at run time decides what is
        // removed or saved.
        boolean photos = page.getMBinding().photoRadio.isChecked();
        // A null list goes straight to the end step, as does a cursor at or past the last item.
        if (page.selectedItems != null && page.lastPosition < page.selectedItems.size()) {
            Video video = (Video) page.selectedItems.get(page.lastPosition);
            File output = new File(video.getOutputVideoPath());
            File images = new File(video.getOriginImagesDirPath());
            if (this.mode == 0) {
                if (photos) {
                    MediaFileUtils.deleteContents(images);
                } else {
                    output.delete();
                }
                File[] left = images.listFiles();
                // listFiles returns null when the folder is missing, so a missing folder counts as
                // empty. Example: deleting the video while three photos remain keeps the record.
                if (!output.exists() && (left == null || left.length == 0)) {
                    VideoRepository.delete(video);
                    // The parent of the images folder is removed, taking the folder with it.
                    MediaFileUtils.deleteDirectory(images.getParentFile());
                }
                // Advanced before the post, so the next tick moves on even while the UI step is
                // pending.
                page.lastPosition++;
                page.getMHandler().post(new DispatchRunnable(page, 18, video));
            } else {
                if (photos) {
                    File[] files = images.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            MediaFileUtils.exportToGallery(page.getContext(), file);
                        }
                    }
                } else {
                    MediaFileUtils.exportVideo(page.getContext(), video);
                }
                page.lastPosition++;
                // Copied into locals because the lambda runs later, when lastPosition may already
                // have moved. Example: 3 of 8 shows "3 / 8" and 37.5 percent.
                int done = page.lastPosition;
                int total = page.selectedItems.size();
                page.getMHandler().post(() -> {
                    if (page.checkTask != null) {
                        page.checkTask.setMessage(done + " / " + total);
                        page.checkTask.setProgress2(done * 100.0f / total);
                    }
                });
            }
            return;
        }
        // Delete runs on hideTimer and save runs on scanTimer.
        Timer timer = this.mode == 0 ? page.hideTimer : page.scanTimer;
        if (timer != null) {
            // Cancelling stops further runs, but the current run still makes the post below.
            timer.cancel();
        }
        page.getMHandler().post(() -> {
            if (this.mode == 0 && page.refreshTask != null) {
                page.refreshTask.dismiss();
            } else if (this.mode != 0 && page.checkTask != null) {
                page.checkTask.dismiss();
            }
            // The cursor is reset on the main thread, after the timer has already been cancelled.
            page.lastPosition = 0;
            EventBus.getDefault().post(new MediaEvent());
        });
    }
}
