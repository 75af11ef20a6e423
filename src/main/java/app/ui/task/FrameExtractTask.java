/*
 * Runnable that pulls six thumbnail frames from the view's video and posts them back to the view
 * through UiThread.handler instead of touching the view directly. Only the first call to run does
 * any work, because the started flag guards it. That call clears a TaskScheduler thread-local
 * value and then extracts the frames. Any throwable raised during extraction is passed to the
 * default uncaught-exception handler instead of leaving run.
 */
package app.ui.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.pelrovan.ifootagemoco.utils.TaskScheduler;
import com.pelrovan.ifootagemoco.utils.UiThread;
import com.pelrovan.ifootagemoco.widget.FrameLineView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.DispatchRunnable;

public final class FrameExtractTask implements Runnable {
    public final FrameLineView view;
    public long frameTime;
    public boolean done;
    public final AtomicBoolean started = new AtomicBoolean();

    public FrameExtractTask(FrameLineView view) {
        this.view = view;
    }

    // Grabs six evenly spaced frames from the video and hands them to the view on the UI thread.
    public final void extractFrames() {
        try {
            List<Bitmap> newList = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Context context = this.view.getContext();
            Uri uri = this.view.videoUri;
            retriever.setDataSource(context, uri);
            // The metadata string is parsed and multiplied by 1000 into durationUs; a missing or
            // non-numeric value makes parseInt throw, which the outer catch reports.
            long durationUs = Integer.parseInt(retriever.extractMetadata(9)) * 1000L;
            int frameSize = this.view.extraHeight;
            // Integer division sets the spacing. For example, 12,000,000 gives a step of
            // 2,000,000, so frames are read at 0, 2, 4, 6, 8 and 10 million; the end itself is
            // never sampled.
            long step = durationUs / 6;
            for (int index = 0; index < 6; index++) {
                Bitmap bitmap = retriever.getFrameAtTime(index * step, 2);
                // If scaling throws, for instance on a null frame, the unscaled bitmap is still
                // added, so a completed loop always leaves six entries in the list.
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, frameSize, frameSize, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newList.add(bitmap);
            }
            retriever.release();
            // The finished list goes to the view as a DispatchRunnable posted with no delay,
            // rather than being set on the view from this thread.
            DispatchRunnable dispatchRunnable = new DispatchRunnable(this.view, 21, newList);
            UiThread.handler.postDelayed(dispatchRunnable, 0L);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }


    @Override
    public final void run() {
        // getAndSet lets the body run at most once per instance, even if run is called repeatedly
        // or from several threads.
        if (!started.getAndSet(true)) {
            try {
                TaskScheduler.threadLocalState.set(null);
                extractFrames();
            } finally {
                onFinally();
            }

        }
    }

    public final void onFinally() {

    }
}
