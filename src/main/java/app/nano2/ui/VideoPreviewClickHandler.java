/*
 * Handles the clicks of the video preview screen, where the action code given at construction
 * picks the behavior: go back, show one of two confirmation dialogs, share the output video, or
 * switch playback. Sharing turns the activity's video output path into a content uri through the
 * app's FileProvider and sends it with a SEND chooser that grants read access. The playback branch
 * reads the player's current state and resumes, pauses or starts it.
 */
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.base.BaseActivity;
import app.camera.settings.ConfirmDialog;
import app.dialog.DialogCallback;
import app.mini.callbacks.MultiListener;
import app.mini.callbacks.MultiPointFlingCallback;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

/**
 * Actions 0 to 3 have their own branches, and every other value toggles playback.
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
                // Going back goes through onBackPressed, so the activity's own back handling runs.
                mediaVideoPreviewActivity.onBackPressed();
                return;
            }
            case 1: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                String string = mediaVideoPreviewActivity.getString(2131886234);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String message = mediaVideoPreviewActivity.getString(2131886243);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // One string resource serves as both the title and the confirm label; the
                // MultiListener of code 11 receives the answer.
                new ConfirmDialog((BaseActivity) mediaVideoPreviewActivity, string, message, mediaVideoPreviewActivity.getString(2131886164), mediaVideoPreviewActivity.getString(2131886234), (DialogCallback) new MultiListener(11, mediaVideoPreviewActivity)).show();
                return;
            }
            case 2: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                // The authority names the app's FileProvider, whose configured roots must hold
                // the output file.
                String authority = F0_2.concat(mediaVideoPreviewActivity.getPackageName(), ".fileprovider");
                Video video = mediaVideoPreviewActivity.video;
                // The video must be set; checkNotNull throws if it is null.
                Intrinsics.checkNotNull(video);
                String outputVideoPath = video.getOutputVideoPath();
                File file = new File(outputVideoPath);
                // A file outside every configured root throws IllegalArgumentException out of
                // onClick.
                Uri build = FileProvider.getUriForFile(mediaVideoPreviewActivity, authority, file);
                Intrinsics.checkNotNullExpressionValue(build, "getUriForFile(...)");
                String title = mediaVideoPreviewActivity.getString(2131886115);
                if (TextUtils.isEmpty("video/*")) {
                    Log.e("Share2", "Share content type is empty.");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // 268435456 is FLAG_ACTIVITY_NEW_TASK; flag 1 added below is
                // FLAG_GRANT_READ_URI_PERMISSION, which lets the receiver read the content uri.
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
                intent.addFlags(1);
                Log.d("Share2", "Share uri: " + build.toString());
                // A null title gives the chooser an empty title.
                Intent createChooser = Intent.createChooser(intent, title == null ? "" : title);
                // When nothing can handle the chooser, the click ends without any message, and a
                // failure to start is logged, not rethrown.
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
            case 3: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                String message = mediaVideoPreviewActivity.getString(2131886697);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String cancelText = mediaVideoPreviewActivity.getString(2131886164);
                // The MultiPointFlingCallback of code 11 receives the answer, with separate cancel
                // and confirm labels.
                new ConfirmDialog(mediaVideoPreviewActivity, message, "", cancelText, mediaVideoPreviewActivity.getString(2131886689), new MultiPointFlingCallback(11, mediaVideoPreviewActivity)).show();
                return;
            }
            default: {
                int defaultState = MediaVideoPreviewActivity.defaultState;
                // The player view comes from the activity's binding, so the binding must already
                // exist.
                StandardGSYVideoPlayer standardGSYVideoPlayer = (StandardGSYVideoPlayer) mediaVideoPreviewActivity.getBinding().player;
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
