/*
 * Screen that plays a Video's output file in a StandardGSYVideoPlayer, with the Video parsed from
 * the JSON extra and the screen closing with a toast if none is present. A non-empty cover path is
 * loaded into a center-cropped ImageView used as the player's thumbnail. Player buttons are wired
 * to VideoPreviewClickHandler instances with indices 0 to 4. Lifecycle overrides pause the player
 * in onPause, notify the GSYVideoManager listener on resume, and release the shared media player
 * in onDestroy.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import app.media.internal.ImageLoader;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.database.BufferBinding;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.nano2.ui.VideoPreviewClickHandler;

public final class MediaVideoPreviewActivity extends BaseActivity {
    public static final int defaultState;
    /**
     * Null until createBinding finds the player view; read only through getBinding.
     */
    public BufferBinding binding;
    /**
     * Bound to the main looper; anything queued on it is dropped in onDestroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Video video;

    static {
        defaultState = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        View viewInflate = getLayoutInflater().inflate(2131492899, (ViewGroup) null, false);
        // The player is the only required child; if it is missing, the exception below names its
        // resource.
        StandardGSYVideoPlayer standardGSYVideoPlayer = (StandardGSYVideoPlayer) ViewBindings.findChildViewById(viewInflate, 2131297585);
        if (standardGSYVideoPlayer != null) {
            this.binding = new BufferBinding((RelativeLayout) viewInflate, standardGSYVideoPlayer, 25, false);
            return getBinding();
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131297585)));
    }

    /**
     * The delete, share, download and start buttons get indices 1 to 4; index 0 is given to the
     * back button in initView.
     */
    @Override
    public final void initData() {
        ((StandardGSYVideoPlayer) getBinding().player).getDeleteButton().setOnClickListener(new VideoPreviewClickHandler(this, 1));
        ((StandardGSYVideoPlayer) getBinding().player).getShareButton().setOnClickListener(new VideoPreviewClickHandler(this, 2));
        ((StandardGSYVideoPlayer) getBinding().player).getDownloadButton().setOnClickListener(new VideoPreviewClickHandler(this, 3));
        ((StandardGSYVideoPlayer) getBinding().player).getStartButton().setOnClickListener(new VideoPreviewClickHandler(this, 4));
    }

    @Override
    public final void initView() {
        String json = getExtraString();
        // An empty or null extra leaves video unset, which leads to the toast-and-finish branch
        // below.
        if (!TextUtils.isEmpty(json)) {
            this.video = (Video) JsonUtils.fromJson(Video.class, json);
        }
        if (this.video == null) {
            ToastUtils.showToast(this, 2131886537);
            finish();
            return;
        }
        // A thumbnail is built only for a non-empty cover path; with an empty path the player
        // keeps its default thumbnail.
        if (this.video.getCoverImagePath().length() > 0) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(this, this.video.getCoverImagePath(), imageView);
            ((StandardGSYVideoPlayer) getBinding().player).setThumbImageView(imageView);
        }
        // The player is set up with the output video path and the output file name; video was
        // already checked non-null above, so these checkNotNull calls pass.
        StandardGSYVideoPlayer standardGSYVideoPlayer = (StandardGSYVideoPlayer) getBinding().player;
        Video video2 = this.video;
        Intrinsics.checkNotNull(video2);
        String outputVideoPath2 = video2.getOutputVideoPath();
        Video video3 = this.video;
        Intrinsics.checkNotNull(video3);
        standardGSYVideoPlayer.setUp(outputVideoPath2, true, video3.getOutputFileName());
        ((StandardGSYVideoPlayer) getBinding().player).getBackButton().setVisibility(0);
        ((StandardGSYVideoPlayer) getBinding().player).setIsTouchWiget(true);
        ((StandardGSYVideoPlayer) getBinding().player).getBackButton().setOnClickListener(new VideoPreviewClickHandler(this, 0));
        ((StandardGSYVideoPlayer) getBinding().player).getFullscreenButton().setVisibility(8);
        ((StandardGSYVideoPlayer) getBinding().player).setNeedOrientationUtils(false);
    }

    public final BufferBinding getBinding() {
        BufferBinding bufferBinding = this.binding;
        if (bufferBinding != null) {
            return bufferBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Removes the player's video callbacks before the activity goes away, so no callback reaches
     * this screen after back is pressed.
     */
    @Override
    public final void onBackPressed() {
        ((StandardGSYVideoPlayer) getBinding().player).setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Pending main-thread work is dropped first so none of it runs against a destroyed screen.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // GSYVideoManager is a shared singleton: a registered listener is told playback completed,
        // then the media player is released so it is not held after this screen closes.
        if (GSYVideoManager.getInstance().listener() != null) {
            GSYVideoManager.getInstance().listener().onCompletion();
        }
        GSYVideoManager.getInstance().releaseMediaPlayer();
    }

    /**
     * Playback pauses whenever the screen leaves the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((StandardGSYVideoPlayer) getBinding().player).onVideoPause();
    }

    /**
     * Resume goes through the manager's current listener and only if one is registered; with none,
     * playback stays paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (GSYVideoManager.getInstance().listener() != null) {
            GSYVideoManager.getInstance().listener().onVideoResume();
        }
    }
}
