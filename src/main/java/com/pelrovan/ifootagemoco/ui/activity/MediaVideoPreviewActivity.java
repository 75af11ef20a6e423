/*
 * Plays the output video of one recorded media item in a StandardGSYVideoPlayer. initViews parses
 * the item from the activity's source JSON, closes the screen if there is none, sets an optional
 * cover thumbnail and loads the output path. initListeners routes the player's delete, share,
 * download and start buttons to numbered VideoClickListener instances. Lifecycle hooks pause the
 * player on pause, forward resume and completion to the shared MediaPlayerManager's listener, and
 * release that manager's player on destroy.
 */
package com.pelrovan.ifootagemoco.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.type.SystemBarStatus;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.widget.StandardGSYVideoPlayer;

import helpers.AppUtils;

import bindings.ActivityMediaVideoPreviewBinding;

import app.base.BaseActivity;
import base.VideoClickListener;

import media.MediaPlayerManager;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MediaVideoPreviewActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivityMediaVideoPreviewBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Video video;

    /**
     * Throws UninitializedPropertyAccessException until inflateBinding has stored the binding.
     */
    public final ActivityMediaVideoPreviewBinding getBinding() {
        ActivityMediaVideoPreviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void initListeners() {
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).getDeleteButton().setOnClickListener(new VideoClickListener(this, 0));
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).getShareButton().setOnClickListener(new VideoClickListener(this, 1));
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).getDownloadButton().setOnClickListener(new VideoClickListener(this, 2));
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).getStartButton().setOnClickListener(new VideoClickListener(this, 3));
    }

    @Override
    public final void initViews() {
        String sourcePath = getSourcePath();
        // An empty source value leaves video null, and the next check turns that into a no-data
        // toast and finish.
        if (!TextUtils.isEmpty(sourcePath)) {
            this.video = (Video) JsonUtils.fromJson(Video.class, sourcePath);
        }
        Video video = this.video;
        if (video == null) {
            AppUtils.showToastRes(getAppContext(), R.string.no_data);
            finish();
            return;
        }
        Intrinsics.checkNotNull(video);
        // A cover is set only when its path is non-empty; center-crop scaling fills the thumb area
        // by trimming image edges instead of letterboxing.
        if (video.getCoverImagePath().length() > 0) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Video video2 = this.video;
            Intrinsics.checkNotNull(video2);
            AppUtils.loadImage(this, video2.getCoverImagePath(), imageView);
            ((StandardGSYVideoPlayer) getBinding().videoPlayer).setThumbImageView(imageView);
        }
        // After the video is loaded, the back button is shown and wired to listener 4, the
        // fullscreen button is hidden and orientation utilities are turned off.
        GSYVideoControlView standardGSYVideoPlayer = (StandardGSYVideoPlayer) getBinding().videoPlayer;
        Video video3 = this.video;
        Intrinsics.checkNotNull(video3);
        String outputVideoPath = video3.getOutputVideoPath();
        Video video4 = this.video;
        Intrinsics.checkNotNull(video4);
        // The player receives the output video path together with the output file name.
        standardGSYVideoPlayer.setUp(outputVideoPath, true, video4.getOutputFileName());
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).getBackButton().setVisibility(0);
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).setIsTouchWiget(true);
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).getBackButton().setOnClickListener(new VideoClickListener(this, 4));
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).getFullscreenButton().setVisibility(8);
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).setNeedOrientationUtils(false);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_media_video_preview, null, false);
        // The player is the only required view; if it is absent, the exception names its resource
        // name.
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) AppUtils.findChildViewById(view, R.id.videoPlayer);
        if (player == null) {
            String resourceName = view.getResources().getResourceName(R.id.videoPlayer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a RelativeLayout for this cast to succeed.
        this.binding = new ActivityMediaVideoPreviewBinding((RelativeLayout) view, player, 0);
        return getBinding();
    }

    @Override
    public final SystemBarStatus getSystemBarStatus() {
        // Requests the hideSystemBars state with the Dark bar color.
        return new SystemBarStatus(SystemBarStatus.BarsStatus.hideSystemBars, SystemBarStatus.BarColor.Dark, -16777216);
    }

    /**
     * Player callbacks are cleared before the default back handling closes the screen, so none
     * reach this activity as it finishes.
     */
    @Override
    public final void onBackPressed() {
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The shared manager's listener, if one is set, is told of completion before the media
        // player is released.
        if (MediaPlayerManager.getInstance().listener() != null) {
            MediaPlayerManager.getInstance().listener().onCompletion();
        }
        MediaPlayerManager.getInstance().releaseMediaPlayer();
    }

    /**
     * Playback pauses whenever the activity is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((StandardGSYVideoPlayer) getBinding().videoPlayer).onVideoPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume is forwarded only when the shared manager has a listener; otherwise nothing
        // restarts.
        if (MediaPlayerManager.getInstance().listener() != null) {
            MediaPlayerManager.getInstance().listener().onVideoResume();
        }
    }
}
