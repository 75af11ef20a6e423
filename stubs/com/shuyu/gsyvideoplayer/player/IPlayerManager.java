// Stand-in for GSYVideoPlayer's IPlayerManager (not served on Maven Central): makes and owns one media player.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * In GSYVideoPlayer msg.obj is a GSYModel; here it is the url.
 */
public interface IPlayerManager {

    IMediaPlayer getMediaPlayer();

    /** msg.obj carries the url or file path to play. */
    void initVideoPlayer(Context context, Message msg, List<?> optionModelList, ICacheManager cacheManager);

    void setNeedMute(boolean needMute);

    void releaseSurface();

    void release();
}
