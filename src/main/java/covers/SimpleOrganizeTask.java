/*
 * run hands the command line to FFmpegCommand with this object as the listener, so FFmpeg then
 * drives onStart, repeated onProgress, and finally onComplete, onCancel or onError. Each of these
 * works on the callback's video. Subclasses change only command() and frames(); the listener
 * methods are final, so the completion steps stay the same.
 */
package covers;

import app.video.VideoSaveCallback;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.event.MediaEvent;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Encodes the numbered images 000001.jpg, 000002.jpg ... of a folder into the target video at the
 * given frame rate and size; the page follows the progress through MediaEvent posts. When FFmpeg
 * completes, the video gets its length from its frames and fps, the first frame as its cover
 * (cover_image.jpg next to the video), and is marked done.
 */
public class SimpleOrganizeTask implements Runnable, IFFmpegCallBack {
    public final int fps;
    public final String srcDir;
    public final int width;
    public final int height;
    public final String targetFile;
    public final VideoSaveCallback callback;

    public SimpleOrganizeTask(int fps, String srcDir, int width, int height, String targetFile, VideoSaveCallback callback, Object unused) {
        this.fps = fps;
        this.srcDir = srcDir;
        this.width = width;
        this.height = height;
        this.targetFile = targetFile;
        this.callback = callback;
    }

    public String[] command() {
        // -y overwrites an existing target file. %06d matches names with six zero-padded digits,
        // and yuv420p fixes the pixel format of the output.
        return new String[]{"ffmpeg", "-y", "-framerate", String.valueOf(this.fps), "-i", this.srcDir + "/%06d.jpg",
                "-s", this.width + "x" + this.height, "-pix_fmt", "yuv420p", this.targetFile};
    }

    /** The frames the made video holds: all the folder's images. */
    public int frames() {
        // Counts every entry the folder lists, so any file that is not an image also adds to the
        // count.
        return new File(this.srcDir).listFiles().length;
    }

    @Override
    public final void run() {
        FFmpegCommand.runCmd(command(), this);
    }

    @Override
    public final void onStart() {
        this.callback.onStart(this.callback.video);
    }

    @Override
    public final void onProgress(int progress, long pts) {
        Video video = this.callback.video;
        MediaEvent event = new MediaEvent(video);
        // The event kind marks this as a progress post, so listeners can tell it apart from the
        // plain completion post.
        event.setEvent(MediaEvent.Event.ON_MAKE_VIDEO_PROGRESS);
        event.setProgress(progress);
        EventBus.getDefault().post(event);
        this.callback.onProgress(video, progress);
    }

    @Override
    public final void onCancel() {
        // A cancel reaches the callback as an error but posts no failure event.
        this.callback.onError(this.callback.video);
    }

    @Override
    public final void onComplete() {
        Video video = this.callback.video;
        // Length in milliseconds is frames × 1000 / fps, rounded. For example, 120 frames at 24
        // fps gives 5000, and 100 frames at 30 fps gives 3333.33, which rounds to 3333.
        video.setTimeLong(Math.round(frames() * 1000f / this.fps));
        File cover = new File(new File(this.targetFile).getParentFile(), "cover_image.jpg");
        // The first source image is copied as the cover, so no frame is decoded from the new
        // video.
        MediaFileUtils.copyFile(new File(this.srcDir, "000001.jpg"), cover);
        video.setCoverImagePath(cover.getAbsolutePath());
        // Done is set before saving, so the stored record and the posted event both show the
        // finished state.
        video.setDone(true);
        VideoRepository.save(video);
        // This completion event is posted without setEvent, unlike the progress and failure posts.
        EventBus.getDefault().post(new MediaEvent(video));
        this.callback.onComplete(video);
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Video video = this.callback.video;
        MediaEvent event = new MediaEvent(video);
        event.setEvent(MediaEvent.Event.ON_MAKE_VIDEO_FAILED);
        EventBus.getDefault().post(event);
        this.callback.onError(video);
    }
}
