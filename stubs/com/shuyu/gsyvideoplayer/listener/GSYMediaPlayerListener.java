// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (not served on Maven Central): playback events for a player view.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Lacks the buffering, seek, info and size callbacks of GSYVideoPlayer's listener.
 */
public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume();
}
