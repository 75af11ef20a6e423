// Stand-in for NiceVideoPlayer's INiceVideoPlayer (not served on Maven Central): what a controller may ask the player.
package com.xiao.nicevideoplayer;

/**
 * NiceVideoPlayer's interface also covers setup, volume, speed, fullscreen and tiny window calls,
 * which are absent here.
 */
public interface INiceVideoPlayer {

    void start();

    void restart();

    void pause();

    void seekTo(long position);

    boolean isIdle();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isCompleted();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();
}
