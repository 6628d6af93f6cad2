/*
 * Plays one url at a time in a video view that is made on the first playVideo and put behind the
 * parent's other children. Later calls stop and reset that same view before setting the new path.
 * Playback starts by itself once the video is prepared, and that is when the callback hears
 * onVideoStart. startPlayback and pausePlayback do nothing before the first playVideo.
 */
package com.cyvenor.tv.channel.vod.player;

import android.content.Context;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.coreplayer.util.PlaybackOptions;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;

import log.Logger;

/**
 * Plays one video in a small window: a video view filling the given parent. A new url replaces
 * the one playing; the video starts once prepared.
 */
public class PlayerController {

    private static final String TAG = "PlayerController";

    private final ViewGroup parent;
    private final Context context;
    private MgtvVideoView videoView;
    private PlayerCallback callback;

    public PlayerController(ViewGroup parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void playVideo(String playUrl, PlaybackOptions options) {
        Logger.info(TAG, "playVideo url = " + playUrl);
        if (videoView == null) {
            createVideoView();
        } else {
            // The existing view is reused, so the current video is stopped and reset before the
            // new path is set on it.
            videoView.stop();
            videoView.reset();
        }
        videoView.setVideoPath(playUrl);
    }

    public void startPlayback() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    private void createVideoView() {
        videoView = new MgtvVideoView(context);
        // Index 0 places the video under every child the parent already has.
        parent.addView(videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Starting here means callers need not call startPlayback after playVideo.
                videoView.start();
                if (callback != null) {
                    callback.onVideoStart();
                }
            }
        });
        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                if (callback != null) {
                    callback.onCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                // With no callback set, the error is reported as not handled.
                return callback != null && callback.onError("what = " + what + ", extra = " + extra);
            }
        });
    }
}
