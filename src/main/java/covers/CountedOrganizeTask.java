/*
 * Encodes the numbered JPEGs the same way as its parent but caps the output with -frames:v. It
 * also reports total as the frame count, which the parent uses for the video length.
 */
package covers;

import app.video.VideoSaveCallback;

import kotlin.jvm.internal.Ref;

/**
 * The same encoding, from the folder held in the reference and stopped after total frames.
 */
public final class CountedOrganizeTask extends SimpleOrganizeTask {
    public final int total;

    public CountedOrganizeTask(int fps, Ref.ObjectRef srcDirRef, int width, int height, int total, String targetFile, VideoSaveCallback callback, Object unused) {
        // The folder path is read from the reference once, here, so a later change to its element
        // is not seen.
        super(fps, (String) srcDirRef.element, width, height, targetFile, callback, unused);
        this.total = total;
    }

    @Override
    public int frames() {
        // With total 60 at 30 fps, the parent's onComplete sets a length of 2000 ms, whatever the
        // folder holds.
        return this.total;
    }

    @Override
    public String[] command() {
        return new String[]{"ffmpeg", "-y", "-framerate", String.valueOf(this.fps), "-i", this.srcDir + "/%06d.jpg",
                "-frames:v", String.valueOf(this.total), "-s", this.width + "x" + this.height, "-pix_fmt", "yuv420p", this.targetFile};
    }
}
