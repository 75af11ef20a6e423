// Stand-in for GSYVideoPlayer's IPlayerInitSuccessListener (not served on Maven Central): told when a player is made.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(IMediaPlayer player);
}
