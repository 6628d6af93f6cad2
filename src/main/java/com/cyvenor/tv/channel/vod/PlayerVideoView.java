/*
 * Hosts a video player inside a scalable frame layout and passes on the player's events. Every
 * constructor creates a PlayerController bound to this view and registers the view as its
 * callback. Playback calls go straight to the controller, and the start, completion and error
 * callbacks are forwarded to an optional listener.
 */
package com.cyvenor.tv.channel.vod;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvenor.tv.channel.vod.player.PlayerCallback;
import com.cyvenor.tv.channel.vod.player.PlayerController;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.coreplayer.util.PlaybackOptions;

public class PlayerVideoView extends ScaleFrameLayout implements PlayerCallback {

    private PlayerController controller;
    private VideoPlayerListener listener;

    public PlayerVideoView(Context context) {
        super(context);
        initPlayer(context);
    }

    public PlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer(context);
    }

    public PlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer(context);
    }

    /**
     * Runs from every constructor, so the controller exists before play, start or pause can be
     * called.
     */
    private void initPlayer(Context context) {
        controller = new PlayerController(this, context);
        controller.setPlayerCallback(this);
    }

    /**
     * Forwarding skips silently while no listener is set, and the same goes for the start and
     * error callbacks.
     */
    @Override
    public void onCompletion() {
        if (listener != null) {
            listener.onPlayCompleted();
        }
    }

    /**
     * Passes the URL and options to the controller, while start and pause only resume or halt the
     * playback already set up.
     */
    public void play(String playUrl, PlaybackOptions options) {
        controller.playVideo(playUrl, options);
    }

    public void start() {
        controller.startPlayback();
    }

    public void pause() {
        controller.pausePlayback();
    }

    @Override
    public void onVideoStart() {
        if (listener != null) {
            listener.onPlayStarted();
        }
    }

    /**
     * Tells the listener about the error, then returns false whether or not a listener is set.
     */
    @Override
    public boolean onError(String message) {
        if (listener != null) {
            listener.onError(message);
        }
        return false;
    }

    /**
     * Replaces any earlier listener, and passing null stops forwarding.
     */
    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        this.listener = videoPlayerListener;
    }
}
