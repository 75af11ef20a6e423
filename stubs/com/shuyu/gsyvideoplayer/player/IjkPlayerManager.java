// Stand-in for GSYVideoPlayer's IjkPlayerManager (not served on Maven Central): without ijkplayer's native
// library it plays through tv.danmaku.ijk.media.player.AndroidMediaPlayer (android.media.MediaPlayer).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.io.File;
import java.util.List;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkPlayerManager extends BasePlayerManager {

    private AndroidMediaPlayer mediaPlayer;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, List<?> optionModelList, ICacheManager cacheManager) {
        // optionModelList and cacheManager are ignored here, unlike GSYVideoPlayer, which applies
        // the options to its player and routes the source through the cache.
        mediaPlayer = new AndroidMediaPlayer();
        if (msg.obj instanceof String) {
            String url = (String) msg.obj;
            // A bare path is a local file; anything with a scheme is handed over as a uri.
            Uri uri = url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url));
            try {
                mediaPlayer.setDataSource(context, uri);
            } catch (Exception e) {
                Debuger.printfError("setDataSource failed: " + e);
            }
        }
        initSuccess(mediaPlayer);
    }

    @Override
    public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void releaseSurface() {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface((Surface) null);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
