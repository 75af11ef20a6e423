// Stand-in for ijkplayer's IMediaPlayer (not served on Maven Central): the player interface GSYVideoPlayer drives.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

/**
 * Declares the player calls and callback interfaces the adapter implements. This stub holds only
 * part of ijkplayer's IMediaPlayer, which also defines stop, reset, video-size getters and info
 * constants.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setSurface(Surface surface);

    void setVolume(float leftVolume, float rightVolume);

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    void release();
}
