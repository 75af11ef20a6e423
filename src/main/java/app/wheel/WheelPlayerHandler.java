/*
 * Handles messages for one of two targets, chosen by the constructor. For a WheelView it turns
 * codes from the scrolling tasks into actions: 1000 redraws, 2000 starts a smooth scroll, and 3000
 * schedules the item-selected runnable. For the video manager, on the given looper, 0 rebuilds and
 * prepares a player, 2 releases it, and 3 releases its surface.
 */
package app.wheel;

import com.pelrovan.ifootagemoco.widget.wheelview.WheelRunnable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class WheelPlayerHandler extends Handler {
    /**
     * Either a WheelView or a GSYVideoManager, as mode records; handleMessage casts according to
     * mode.
     */
    public final Object target;
    public final int mode;

    // wheel
    public WheelPlayerHandler(WheelView wheel) {
        super();
        this.mode = 0;
        this.target = wheel;
    }

    // player
    public WheelPlayerHandler(GSYVideoManager host, Looper looper) {
        // Player messages run on the supplied looper rather than on the one the handler is created
        // on.
        super(looper);
        this.mode = 1;
        this.target = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.mode) {
            case 0: {
                WheelView wheel = (WheelView) this.target;
                switch (msg.what) {
                    case 1000:
                        wheel.invalidate();
                        return;
                    // Sent by WheelFlingTask once the fling has slowed down.
                    case 2000:
                        wheel.smoothScroll(2);
                        return;
                    case 3000:
                        // Sent by WheelScrollTask when its distance is used up; the runnable is
                        // posted 200 ms later, and only when a selection listener is set.
                        if (wheel.onItemSelectedListener != null) wheel.postDelayed(new WheelRunnable(wheel, 2), 200);
                }
            }
            break;

            default: {
                super.handleMessage(msg);
                GSYVideoManager host = (GSYVideoManager) this.target;
                switch (msg.what) {
                    case 0:
                        try {
                            // Size is reset before the new player reports one through the
                            // size-changed listener.
                            host.videoWidth = 0;
                            host.videoHeight = 0;

                            // Any earlier player is released before a new one is taken from the
                            // factory, so only one stays alive.
                            if (host.playerManager != null) host.playerManager.release();

                            host.playerManager = PlayerFactory.getPlayManager();
                            GSYVideoManager.onPlayerCreated();
                            if (host.playerManager instanceof BasePlayerManager) {
                                ((BasePlayerManager) host.playerManager).setPlayerInitSuccessListener(null);
                            }
                            // The whole message is passed along, so the player is set up from it.
                            host.playerManager.initVideoPlayer(host.context, msg, null, null);

                            if (host.playerManager != null) host.playerManager.setNeedMute(false);

                            IMediaPlayer iMediaPlayer = host.playerManager.getMediaPlayer();

                            // The manager itself receives every player event, including prepared
                            // and error.
                            iMediaPlayer.setOnCompletionListener(host);
                            iMediaPlayer.setOnBufferingUpdateListener(host);
                            iMediaPlayer.setScreenOnWhilePlaying(true);
                            iMediaPlayer.setOnPreparedListener(host);
                            iMediaPlayer.setOnSeekCompleteListener(host);
                            iMediaPlayer.setOnErrorListener(host);
                            iMediaPlayer.setOnInfoListener(host);
                            iMediaPlayer.setOnVideoSizeChangedListener(host);

                            // Preparation is asynchronous, and the prepared listener above is told
                            // when it finishes; any exception during setup is only printed.
                            iMediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        if (host.playerManager != null) {
                            host.playerManager.release();
                        }
                        if (host.playerManager != null) {
                            host.playerManager.setNeedMute(false);
                        }
                        Debuger.printfError("cancelTimeOutBuffer");
                        break;
                    case 3:
                        // The surface is released only when the message carries an object and a
                        // player exists.
                        if (msg.obj != null && host.playerManager != null) {
                            host.playerManager.releaseSurface();
                        }
                }
            }
        }
    }
}
