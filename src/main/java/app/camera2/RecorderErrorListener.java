/*
 * Gives a MediaRecorder an error listener whose onError does nothing with the recorder or either
 * error code.
 */
package app.camera2;

import android.media.MediaRecorder;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {

    @Override
    public final void onError(MediaRecorder mediaRecorder, int i, int i2) {
        // Recorder errors are ignored
    }
}
