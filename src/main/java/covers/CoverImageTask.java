/*
 * Runs once on the thread that executes it. It reports start, reads a frame at time 0 from the
 * source video, writes it as a JPEG at quality 90 and saves the cover path on the callback's
 * video. A missing frame or any exception ends in onError instead of onComplete, and the retriever
 * is released on every path.
 */
package covers;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.video.VideoSaveCallback;

import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.database.VideoRepository;

import java.io.FileOutputStream;

/**
 * Writes the first frame of a finished video as its cover JPEG and stores the cover path on the
 * video.
 */
public final class CoverImageTask implements Runnable {
    public final String srcFile;
    public final String coverFile;
    public final VideoSaveCallback callback;

    public CoverImageTask(String srcFile, String coverFile, VideoSaveCallback callback, Object unused) {
        this.srcFile = srcFile;
        this.coverFile = coverFile;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Video video = this.callback.video;
        this.callback.onStart(video);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.srcFile);
            // A null frame means nothing could be decoded near the start; it is reported as an
            // error and no file is written.
            Bitmap frame = retriever.getFrameAtTime(0L);
            if (frame == null) {
                this.callback.onError(video);
                return;
            }
            FileOutputStream out = new FileOutputStream(this.coverFile);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // The path is set only after the JPEG is written and closed, so an exception while
            // writing leaves the video without the new cover path.
            video.setCoverImagePath(this.coverFile);
            VideoRepository.save(video);
            this.callback.onComplete(video);
        } catch (Exception e) {
            this.callback.onError(video);
        } finally {
            // Release runs after success, after an error and after the early null return. A
            // failure to release is swallowed so that it cannot replace the result already
            // reported.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
