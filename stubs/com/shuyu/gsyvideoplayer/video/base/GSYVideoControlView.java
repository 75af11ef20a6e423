// Stand-in for GSYVideoPlayer's GSYVideoControlView (not served on Maven Central): a video surface with a top bar
// (back, title), a bottom bar (start, time, progress, fullscreen) and a thumbnail shown while not playing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class GSYVideoControlView extends FrameLayout implements GSYMediaPlayerListener,
        TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    /**
     * The library also has CURRENT_STATE_PLAYING_BUFFERING_START, 3, which this stub never enters.
     */
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL_MS = 300;

    protected final LinearLayout topContainer;
    protected final ImageView backButton;
    protected final TextView titleTextView;
    protected final ImageView startButton;
    protected final TextView currentTimeTextView;
    protected final SeekBar progressBar;
    protected final TextView totalTimeTextView;
    protected final ImageView fullscreenButton;
    protected final FrameLayout thumbImageViewLayout;
    private final TextureView textureView;
    private final LinearLayout bottomContainer;

    protected int currentState = CURRENT_STATE_NORMAL;
    protected String url;
    protected VideoAllCallBack videoAllCallBack;
    protected boolean isTouchWiget;
    protected boolean needOrientationUtils = true;
    private Surface surface;
    private float downX;
    private long downPosition;
    private boolean seeking;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (currentState == CURRENT_STATE_PLAYING) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public GSYVideoControlView(Context context) {
        this(context, null);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int bar = dp(48);

        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbImageViewLayout = new FrameLayout(context);
        addView(thumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topContainer = new LinearLayout(context);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        backButton = icon(android.R.drawable.ic_menu_revert);
        topContainer.addView(backButton, new LinearLayout.LayoutParams(bar, bar));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        topContainer.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        startButton = icon(android.R.drawable.ic_media_play);
        bottomContainer.addView(startButton, new LinearLayout.LayoutParams(bar, bar));
        currentTimeTextView = timeText();
        bottomContainer.addView(currentTimeTextView);
        progressBar = new SeekBar(context);
        progressBar.setMax(1000);
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        totalTimeTextView = timeText();
        bottomContainer.addView(totalTimeTextView);
        fullscreenButton = icon(android.R.drawable.ic_menu_crop);
        bottomContainer.addView(fullscreenButton, new LinearLayout.LayoutParams(bar, bar));
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.BOTTOM));

        startButton.setOnClickListener(v -> clickStartIcon());
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                IMediaPlayer player = GSYVideoManager.getInstance().getMediaPlayer();
                if (player != null && isInPlayback()) {
                    player.seekTo(player.getDuration() * seekBar.getProgress() / seekBar.getMax());
                }
            }
        });
        updateStateViews();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Files are played where they lie, so there is nothing to cache.
        this.url = url;
        titleTextView.setText(title);
        currentState = CURRENT_STATE_NORMAL;
        updateStateViews();
        return true;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.getInstance().setListener(this);
        currentState = CURRENT_STATE_PREPAREING;
        updateStateViews();
        GSYVideoManager.getInstance().prepare(getContext(), url);
    }

    public int getCurrentState() {
        return currentState;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setThumbImageView(View view) {
        thumbImageViewLayout.removeAllViews();
        thumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        // No fullscreen rotation is offered here, so the flag is only kept.
        this.needOrientationUtils = needOrientationUtils;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    @Override
    public void onVideoPause() {
        IMediaPlayer player = GSYVideoManager.getInstance().getMediaPlayer();
        // A pause while preparing is dropped here, unlike GSYVideoPlayer, which remembers it and
        // stays paused once prepared.
        if (currentState == CURRENT_STATE_PLAYING && player != null) {
            player.pause();
            currentState = CURRENT_STATE_PAUSE;
            updateStateViews();
        }
    }

    @Override
    public void onVideoResume() {
        IMediaPlayer player = GSYVideoManager.getInstance().getMediaPlayer();
        if (currentState == CURRENT_STATE_PAUSE && player != null) {
            player.start();
            currentState = CURRENT_STATE_PLAYING;
            updateStateViews();
        }
    }

    @Override
    public void onPrepared() {
        IMediaPlayer player = GSYVideoManager.getInstance().getMediaPlayer();
        if (currentState != CURRENT_STATE_PREPAREING || player == null) {
            return;
        }
        if (surface != null) {
            player.setSurface(surface);
        }
        player.start();
        currentState = CURRENT_STATE_PLAYING;
        updateStateViews();
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, titleTextView.getText());
        }
    }

    @Override
    public void onAutoCompletion() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        updateStateViews();
        if (videoAllCallBack != null) {
            videoAllCallBack.onAutoComplete(url, titleTextView.getText());
        }
    }

    @Override
    public void onCompletion() {
        currentState = CURRENT_STATE_NORMAL;
        updateStateViews();
    }

    @Override
    public void onError(int what, int extra) {
        currentState = CURRENT_STATE_ERROR;
        updateStateViews();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        IMediaPlayer player = GSYVideoManager.getInstance().getMediaPlayer();
        if (player != null && isInPlayback()) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        IMediaPlayer player = GSYVideoManager.getInstance().getMediaPlayer();
        if (player != null && isInPlayback()) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IMediaPlayer player = GSYVideoManager.getInstance().getMediaPlayer();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = player != null && isInPlayback() ? player.getCurrentPosition() : 0;
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // Only a horizontal slide is read here; in GSYVideoPlayer, vertical slides also
                // change brightness and volume.
                if (isTouchWiget && player != null && isInPlayback() && Math.abs(dx) > dp(16)) {
                    // A horizontal slide across the whole width seeks through the whole video.
                    long duration = player.getDuration();
                    long target = Math.max(0, Math.min(duration, downPosition + (long) (dx / getWidth() * duration)));
                    player.seekTo(target);
                    updateProgress();
                } else {
                    // A tap toggles the bars, and they never hide on their own, unlike
                    // GSYVideoPlayer, which hides them after a delay.
                    int visibility = topContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
                    topContainer.setVisibility(visibility);
                    bottomContainer.setVisibility(visibility);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
    }

    private void clickStartIcon() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (currentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    private boolean isInPlayback() {
        return currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
    }

    private void updateStateViews() {
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        boolean showThumb = currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE
                || currentState == CURRENT_STATE_ERROR;
        thumbImageViewLayout.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        removeCallbacks(progressTask);
        if (currentState == CURRENT_STATE_PLAYING) {
            post(progressTask);
        } else {
            updateProgress();
        }
    }

    private void updateProgress() {
        IMediaPlayer player = GSYVideoManager.getInstance().getMediaPlayer();
        if (player == null || !isInPlayback()) {
            if (currentState != CURRENT_STATE_PREPAREING) {
                currentTimeTextView.setText(formatTime(0));
                if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                    progressBar.setProgress(progressBar.getMax());
                    currentTimeTextView.setText(totalTimeTextView.getText());
                } else {
                    progressBar.setProgress(0);
                }
            }
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        currentTimeTextView.setText(formatTime(position));
        totalTimeTextView.setText(formatTime(duration));
        if (!seeking && duration > 0) {
            progressBar.setProgress((int) (position * progressBar.getMax() / duration));
        }
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    protected ImageView icon(int drawable) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawable);
        view.setScaleType(ImageView.ScaleType.CENTER);
        return view;
    }

    private TextView timeText() {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setText(formatTime(0));
        text.setPadding(dp(4), 0, dp(4), 0);
        return text;
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
