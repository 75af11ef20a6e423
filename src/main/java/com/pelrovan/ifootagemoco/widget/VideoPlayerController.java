/*
 * Supplies the on-screen controls for a NiceVideoPlayer: it inflates a layout with top and bottom
 * bars, a centre start button, a loading indicator and a seek bar, and maps each player state
 * change to which of them show. A tap on the controller toggles the bars while a video is playing,
 * paused or buffering, and a three-second CountDownTimer hides them again unless playback is
 * paused. updateProgress copies position, duration and buffer percentage into the seek bar and
 * time labels, and releasing the seek bar seeks to the matching fraction of the duration.
 * Download, share and delete taps go to an optional callback, and back finishes the hosting
 * activity.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.xiao.nicevideoplayer.NiceUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * 播放器控制器
 */

public class VideoPlayerController extends NiceVideoPlayerController  {


    /**
     * Used to inflate the layout and, on back, cast to BaseActivity.
     */
    private Context mContext;


    ImageView center_start;
    ImageView back;
    ImageView restart_or_pause;
    TextView title;
    TextView position;
    TextView duration;
    /**
     * Treated as a 0–100 scale: updateProgress writes percentages and onStopTrackingTouch divides
     * by 100.
     */
    SeekBar seek;//显示进度和拖动进度
    ImageView share,download,delete;

    LinearLayout bottom,loading;
    RelativeLayout content,top;

    /**
     * Created lazily on first start and reused; when it finishes it hides the bars.
     */
    private CountDownTimer mDismissTopBottomCountDownTimer;
    /**
     * Lets a tap on the controller flip the bars to the opposite state.
     */
    private boolean topBottomVisible;

    /**
     * May be null, in which case the download, share and delete buttons do nothing.
     */
    private VideoPlayerControllerCallback videoPlayerControllerCallback;

    public void setVideoPlayerControllerCallback(VideoPlayerControllerCallback videoPlayerControllerCallback) {
        this.videoPlayerControllerCallback = videoPlayerControllerCallback;
    }

    public VideoPlayerController(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // attachToRoot is true so the findViewById calls below search the inflated children of
        // this view.
        LayoutInflater.from(mContext).inflate(R.layout.video_player_controller, this, true);
        content = (RelativeLayout) findViewById(R.id.content);
        new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("onDoubleTap","onDoubleTap");
                if (mNiceVideoPlayer.isPlaying()){
                    mNiceVideoPlayer.pause();
                }else if (mNiceVideoPlayer.isPaused()){
                    mNiceVideoPlayer.start();
                }
                return true;
            }
        });
        top = (RelativeLayout) findViewById(R.id.top);
        loading = (LinearLayout) findViewById(R.id.loading);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        back = (ImageView) findViewById(R.id.back);
        download = (ImageView) findViewById(R.id.download);
        share = (ImageView) findViewById(R.id.share);
        delete = (ImageView) findViewById(R.id.delete);
        restart_or_pause = (ImageView) findViewById(R.id.restart_or_pause);
        center_start = (ImageView) findViewById(R.id.center_start);
        title = (TextView) findViewById(R.id.title);
        position = (TextView) findViewById(R.id.position);
        duration = (TextView) findViewById(R.id.duration);
        seek = (SeekBar) findViewById(R.id.seek);

        back.setOnClickListener(onClickListener);
        download.setOnClickListener(onClickListener);
        share.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
        restart_or_pause.setOnClickListener(onClickListener);
        center_start.setOnClickListener(onClickListener);
        // The controller itself shares this listener; onClick tells it apart by identity before
        // the id switch.
        setOnClickListener(onClickListener);

        seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Starts true, so the first toggle tap hides the bars.
        topBottomVisible = true;

    }

    /**
     * Shows or hides both bars together. Showing restarts the countdown unless the player is
     * paused or buffering while paused; hiding cancels it.
     */
    private void setTopBottomVisible(boolean visible) {
        top.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        topBottomVisible = visible;

        if (visible){
            if (!mNiceVideoPlayer.isPaused() && !mNiceVideoPlayer.isBufferingPaused()){
                startDismissTopBottomTimer();
            }
        }else {
            cancelDismissTopBottomTimer();
        }
    }

    private void startDismissTopBottomTimer() {
        // Cancel first so only one countdown is pending and a fresh three seconds is measured.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null){
            // A single 3000 ms interval: onTick has nothing to do and only onFinish matters.
            mDismissTopBottomCountDownTimer = new CountDownTimer(3000,3000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null){
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    /**
     * Length and cover image are not shown by this controller.
     */
    @Override
    public void setLenght(long lenght) {

    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setImage(int resId) {

    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // Any state not listed here, such as 0, leaves the controls unchanged.
        switch (playState) {
            case 1: // 准备中
                loading.setVisibility(VISIBLE);
                center_start.setVisibility(GONE);
                break;
            case 2: // 准备完成
                loading.setVisibility(GONE);
                center_start.setVisibility(VISIBLE);
                // Progress updates begin once preparation completes; the error case and reset
                // cancel them.
                startUpdateProgressTimer();
                break;
            case 3: // 播放中
                loading.setVisibility(GONE);
                center_start.setVisibility(GONE);
                restart_or_pause.setImageResource(R.mipmap.stop_small);
                // Entering playback hides the bars; a tap brings them back with the countdown
                // running.
                setTopBottomVisible(false);
                break;
            case 4: // 暂停
                loading.setVisibility(GONE);
                center_start.setVisibility(VISIBLE);
                restart_or_pause.setImageResource(R.mipmap.play_small);
                // While paused the bars stay up until toggled.
                cancelDismissTopBottomTimer();
                break;
            case 5: // 缓冲中（播放）
                // Buffering while playing keeps the auto-hide running; buffering while paused
                // stops it.
                startDismissTopBottomTimer();
                break;
            case 6: // 缓冲中（暂停）
                cancelDismissTopBottomTimer();
                break;
            case 7: // 播放完成
                // Completion returns the controls to their initial look.
                reset();
                break;
            case -1: // 出错
                cancelUpdateProgressTimer();
                // Hides both bars and cancels the countdown through the shared path, then re-shows
                // only the top bar.
                setTopBottomVisible(false);
                top.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    protected void onPlayModeChanged(int playMode) {

    }
    @Override
    protected void reset() {
        // The flag is false while both bars end up visible, so the next toggle tap shows them
        // again and starts the countdown instead of hiding them.
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
        seek.setProgress(0);
        seek.setSecondaryProgress(0);

        center_start.setImageResource(R.mipmap.video_play);
        restart_or_pause.setImageResource(R.mipmap.play_small);

        center_start.setVisibility(VISIBLE);
        bottom.setVisibility(VISIBLE);
        top.setVisibility(VISIBLE);
    }

    @Override
    protected void updateProgress() {
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        int bufferPercentage = mNiceVideoPlayer.getBufferPercentage();
        seek.setSecondaryProgress(bufferPercentage);
        // Percentage of duration in float; e.g. 45000 of 180000 ms gives 25. With a zero duration
        // the float division gives NaN (position 0), which the int cast makes 0, or infinity,
        // which becomes Integer.MAX_VALUE.
        int progress = (int) (100f * position / duration);
        seek.setProgress(progress);
        // The local position and duration shadow the TextView fields, hence the explicit this.
        this.position.setText(NiceUtil.formatTime(position));
        this.duration.setText(NiceUtil.formatTime(duration));
    }


    @Override
    protected void showChangeVolume(int newVolumeProgress) {}

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {}

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {}

    @Override
    protected void hideChangeVolume() {}

    @Override
    protected void hideChangePosition() {}

    @Override
    protected void hideChangeBrightness() {}

    @Override
    public ImageView imageView() {
        return null;
    }

    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A background tap toggles the bars only in the four active playback states; in any
            // other state it is ignored, and the id switch below still runs.
            if (v == VideoPlayerController.this){
                if (mNiceVideoPlayer.isPlaying() ||
                        mNiceVideoPlayer.isPaused() ||
                        mNiceVideoPlayer.isBufferingPlaying() ||
                        mNiceVideoPlayer.isBufferingPaused()){
                    setTopBottomVisible(!topBottomVisible);
                }
            }
            switch (v.getId()){
                case R.id.download:
                    if (videoPlayerControllerCallback != null){
                        videoPlayerControllerCallback.download(download);
                    }

                    break;
                case R.id.share:
                    if (videoPlayerControllerCallback != null){
                        videoPlayerControllerCallback.share(share);
                    }

                    break;
                case R.id.delete:
                    if (videoPlayerControllerCallback != null){
                        videoPlayerControllerCallback.delete(delete);
                    }

                    break;
                case R.id.restart_or_pause:
                    // Pauses while playing or buffering-playing, restarts from paused,
                    // buffering-paused or completed, and starts from idle; the icon is set here at
                    // once and again by onPlayStateChanged.
                    if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()){
                        mNiceVideoPlayer.pause();
                        restart_or_pause.setImageResource(R.mipmap.play_small);
                    }else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()
                            || mNiceVideoPlayer.isCompleted()){
                        mNiceVideoPlayer.restart();
                        restart_or_pause.setImageResource(R.mipmap.stop_small);
                    }else if (mNiceVideoPlayer.isIdle()){
                        mNiceVideoPlayer.start();
                        restart_or_pause.setImageResource(R.mipmap.stop_small);
                    }
                    break;
                case R.id.center_start:
                    // The centre button only starts or resumes; it never pauses.
                    if (mNiceVideoPlayer.isIdle()){
                        mNiceVideoPlayer.start();
                    }else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()
                            || mNiceVideoPlayer.isCompleted()){
                        mNiceVideoPlayer.restart();
                    }
                    break;
                // The context must be a BaseActivity; any other context makes this cast throw
                // ClassCastException.
                case R.id.back:
                    ((BaseActivity)mContext).finish();
                    break;

            }
        }
    };


    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing the thumb while paused also resumes playback.
            if (mNiceVideoPlayer.isBufferingPaused() || mNiceVideoPlayer.isPaused()) {
                mNiceVideoPlayer.restart();
            }
            // Duration times progress over 100 in float; e.g. 180000 ms at 25 gives 45000 ms.
            // Float keeps about seven significant digits, so long durations round slightly.
            long position = (long) (mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100f);
            mNiceVideoPlayer.seekTo(position);
            // Each drag re-arms the three-second auto-hide.
            startDismissTopBottomTimer();
        }
    };


    /**
     * Implemented by the host; each method receives the button that was tapped.
     */
    public interface  VideoPlayerControllerCallback{
        void download(View view);
        void share(View view);
        void delete(View view);
    }


}
