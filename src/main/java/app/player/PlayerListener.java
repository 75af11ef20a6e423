/*
 * Listener for video player events such as preparation, buffering percentage, seeking, completion,
 * errors, pause, resume and leaving fullscreen.
 */
package app.player;

public interface PlayerListener {

    void onBackFullscreen();

    void onVideoSizeChanged();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onPrepared();

    void onVideoPause();

    void onVideoResume();
}
