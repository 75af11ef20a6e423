package app.nano2.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.ui2.activity.MediaVideoPreviewActivity;
import com.pelrovan.ifootagemoco.widget.StandardGSYVideoPlayer;

import app.base.BaseActivity;
import app.camera.settings.ConfirmDialog;
import app.dialog.DialogCallback;
import app.file.RootPathStrategy;
import app.mini.callbacks.MultiListener;
import app.mini.callbacks.MultiPointFlingCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for the video preview's buttons. Action 0 goes back, 1 and 3 show confirmations, 2
 * shares the output file, and any other value toggles playback.
 */
public final class VideoPreviewClickHandler implements View.OnClickListener {
    public final int action;
    public final MediaVideoPreviewActivity activity;

    public VideoPreviewClickHandler(MediaVideoPreviewActivity mediaVideoPreviewActivity, int i) {
        this.action = i;
        this.activity = mediaVideoPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        MediaVideoPreviewActivity mediaVideoPreviewActivity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                mediaVideoPreviewActivity.onBackPressed();
                return;
            }
            case 1: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                String string = mediaVideoPreviewActivity.getString(2131886234);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String message = mediaVideoPreviewActivity.getString(2131886243);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                new ConfirmDialog((BaseActivity) mediaVideoPreviewActivity, string, message, mediaVideoPreviewActivity.getString(2131886164), mediaVideoPreviewActivity.getString(2131886234), (DialogCallback) new MultiListener(11, mediaVideoPreviewActivity)).show();
                return;
            }
            case 2: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                // The roots searched below come from the path strategy looked up for this
                // authority.
                String authority = F0_2.t(mediaVideoPreviewActivity.getPackageName(), ".fileprovider");
                Video video = mediaVideoPreviewActivity.video;
                Intrinsics.checkNotNull(video);
                String outputVideoPath = video.getOutputVideoPath();
                File file = new File(outputVideoPath);
                RootPathStrategy pathStrategy = FileProvider.c(mediaVideoPreviewActivity, authority);
                try {
                    // Build the content URI from the longest configured root that contains the file.
                    String canonicalPath = file.getCanonicalPath();
                    Map.Entry entry = null;
                    for (Map.Entry candidate : (Set<Map.Entry>) pathStrategy.roots.entrySet()) {
                        String path = ((File) candidate.getValue()).getPath();
                        // Example: with roots "/data/app/files" and "/data/app/files/videos", the
                        // file "/data/app/files/videos/a.mp4" matches both, and the longer root
                        // wins.
                        if (RootPathStrategy.isSubpath(canonicalPath, path) && (entry == null || path.length() > ((File) entry.getValue()).getPath().length())) {
                            entry = candidate;
                        }
                    }
                    if (entry != null) {
                        String rootPath = ((File) entry.getValue()).getPath();
                        // Strip the root and its separator. Root "/sdcard/Movies" and file
                        // "/sdcard/Movies/out/a.mp4" leave "out/a.mp4"; a root already ending in
                        // "/" has no extra separator to skip.
                        if (rootPath.endsWith("/")) {
                            canonicalPath = canonicalPath.substring(rootPath.length());
                        } else {
                            canonicalPath = canonicalPath.substring(rootPath.length() + 1);
                        }
                        String encodedKey = Uri.encode((String) entry.getKey());
                        // Slashes are kept while other reserved characters are escaped, so "my
                        // clip.mp4" becomes "my%20clip.mp4". The root key is escaped fully.
                        String encodedPath = Uri.encode(canonicalPath, "/");
                        StringBuilder sb = new StringBuilder(encodedKey);
                        sb.append('/');
                        sb.append(encodedPath);
                        Uri build = new Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(sb.toString()).build();
                        Intrinsics.checkNotNullExpressionValue(build, "getUriForFile(...)");
                        String title = mediaVideoPreviewActivity.getString(2131886115);
                        if (TextUtils.isEmpty("video/*")) {
                            Log.e("Share2", "Share content type is empty.");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.addFlags(268435456);
                        intent.addCategory("android.intent.category.DEFAULT");
                        if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
                            intent.setComponent(new ComponentName((String) null, (String) null));
                        }
                        intent.setAction("android.intent.action.SEND");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.STREAM", build);
                        intent.addFlags(268435456);
                        // Flag 1 grants the receiving app read access to the content URI. Without
                        // it the target cannot open the file.
                        intent.addFlags(1);
                        Log.d("Share2", "Share uri: " + build.toString());
                        Intent createChooser = Intent.createChooser(intent, title == null ? "" : title);
                        // If no app can take the chooser, or starting it throws, the click ends
                        // with at most a log line and no message to the user.
                        if (createChooser.resolveActivity(mediaVideoPreviewActivity.getPackageManager()) != null) {
                            try {
                                mediaVideoPreviewActivity.startActivity(createChooser);
                                return;
                            } catch (Exception e) {
                                Log.e("Share2", Log.getStackTraceString(e));
                                return;
                            }
                        }
                        return;
                    }
                    // Neither exception is caught here. A file outside every root, or one whose
                    // canonical path cannot be resolved, propagates out of onClick.
                    throw new IllegalArgumentException("Failed to find configured root that contains ".concat(canonicalPath));
                } catch (IOException unused) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for ".concat(file.toString()));
                }
            }
            case 3: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                String message = mediaVideoPreviewActivity.getString(2131886697);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String cancelText = mediaVideoPreviewActivity.getString(2131886164);
                new ConfirmDialog(mediaVideoPreviewActivity, message, "", cancelText, mediaVideoPreviewActivity.getString(2131886689), new MultiPointFlingCallback(11, mediaVideoPreviewActivity)).show();
                return;
            }
            default: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                StandardGSYVideoPlayer standardGSYVideoPlayer = (StandardGSYVideoPlayer) mediaVideoPreviewActivity.getBinding().play;
                // Resume when paused, pause when playing, start when idle or finished.
                if (standardGSYVideoPlayer.getCurrentState() == 5) {
                    standardGSYVideoPlayer.onVideoResume();
                } else if (standardGSYVideoPlayer.getCurrentState() == 2) {
                    standardGSYVideoPlayer.onVideoPause();
                } else if (standardGSYVideoPlayer.getCurrentState() == 0
                        || standardGSYVideoPlayer.getCurrentState() == 6) {
                    standardGSYVideoPlayer.startPlayLogic();
                }
                return;
            }
        }
    }
}
