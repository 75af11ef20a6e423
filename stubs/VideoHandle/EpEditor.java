// Stand-in for EpMedia's EpEditor (not served on Maven Central): EpMedia runs FFmpeg, which is not here, so an edit
// is logged and reported as failed through the listener, on the main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class EpEditor {

    private EpEditor() {
    }

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        Log.e("EpEditor", "no FFmpeg to run " + epVideo.getFilter() + " on " + epVideo.getVideoPath()
                + " into " + outputOption.outPath);
        // Every edit here ends in onFailure. onProgress and onSuccess never come, and no output
        // file is written.
        new Handler(Looper.getMainLooper()).post(listener::onFailure);
    }
}
