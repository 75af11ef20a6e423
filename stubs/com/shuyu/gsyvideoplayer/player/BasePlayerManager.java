// Stand-in for GSYVideoPlayer's BasePlayerManager (not served on Maven Central): reports a newly made player.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BasePlayerManager implements IPlayerManager {

    protected IPlayerInitSuccessListener playerInitSuccessListener;

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        this.playerInitSuccessListener = listener;
    }

    protected void initSuccess(IMediaPlayer player) {
        if (playerInitSuccessListener != null) {
            playerInitSuccessListener.onPlayerInitSuccess(player);
        }
    }
}
