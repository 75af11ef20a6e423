// Stand-in for GSYVideoPlayer's GSYVideoManager (not served on Maven Central): the one shared player and its listener.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    private static GSYVideoManager instance;

    public IPlayerManager playerManager;
    public Context context;
    /** Size of the playing video as last reported by the player; 0 until it is known. */
    public int videoWidth;
    public int videoHeight;
    private GSYMediaPlayerListener listener;

    public static synchronized GSYVideoManager getInstance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public IMediaPlayer getMediaPlayer() {
        return playerManager == null ? null : playerManager.getMediaPlayer();
    }

    /** Releases any earlier player and prepares a new one for the url; the listener hears the outcome. */
    public void prepare(Context context, String url) {
        releaseMediaPlayer(false);
        playerManager = PlayerFactory.getPlayManager();
        Message msg = Message.obtain();
        msg.obj = url;
        playerManager.initVideoPlayer(context, msg, null, null);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Only the prepared, completion and error callbacks are hooked up here, so size,
        // buffering, seek and info events never reach this class and videoWidth and videoHeight
        // stay 0, unlike GSYVideoManager, which registers all of them.
        mediaPlayer.setScreenOnWhilePlaying(true);
        try {
            mediaPlayer.prepareAsync();
        } catch (RuntimeException e) {
            // A player that cannot start preparing (no readable source) reports it as an error.
            onError(mediaPlayer, 1, 0);
        }
    }

    public void releaseMediaPlayer() {
        releaseMediaPlayer(true);
    }

    private void releaseMediaPlayer(boolean dropListener) {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        if (dropListener) {
            listener = null;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError(what, extra);
        }
        return true;
    }

    /** Called once a new player manager is made; this stand-in has no cache manager to attach to it. */
    public static void onPlayerCreated() {
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        videoWidth = width;
        videoHeight = height;
    }
}
