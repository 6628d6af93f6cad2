/*
 * Base for VOD players that puts a player container inside a root view and maps lifecycle calls
 * onto a PlayerControl from PlayerFactory. The root comes from the constructor or the activity
 * content view and must exist before init, which adds the container and locks the root against
 * setRootView until onDestroy. onStop marks that playback was reset, so onResume hands the
 * position saved in onPause to the subclass's resumeFromPosition; restartPlay clears that mark.
 */
package com.cyvenor.tv.vod.player.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.player.quality.PlayerControl;
import player4.PlayerFactory;
import log.Logger;
import vod.VodPlayerView;

public abstract class VodBasePlayer implements VodPlayerView {
    protected Context context;
    protected PlayerControl player;

    private ViewGroup rootView;
    protected ViewGroup playerContainer;
    protected boolean hasInitPlayerView = false;

    protected boolean restOnStop = false;
    protected int stopTime;

    @Override
    public void init() {
        if (getRootView() == null) {
            Logger.error("VodBasePlayer", "rootView is null, player init failed, please check your code!!!");
            throw new IllegalStateException();
        }
        playerContainer = new FrameLayout(context);
        getRootView().addView(playerContainer);
        hasInitPlayerView = true;
    }

    @Override
    public void onPause() {
        Logger.error("VodBasePlayer", "Player onPause");
        // The position is saved only while playing, so pausing an already paused player keeps the
        // earlier stopTime.
        if (player.isPlayerInited() && player.isPlaying()) {
            stopTime = player.getCurrentPosition();
        }

        player.pause();
    }

    @Override
    public void onResume() {
        Logger.error("VodBasePlayer", "Player onResume mStopTime = " + stopTime + ",mIsRestOnStop = " + restOnStop);
        if (player.isPlayerInited() && !player.isPlaying()) {
            player.start();
        }

        // restOnStop stays true after this, so every later resume seeks again until restartPlay
        // clears it.
        if (restOnStop) {
            resumeFromPosition(stopTime);
        }
    }

    @Override
    public void onStop() {
        Logger.error("VodBasePlayer", "Player onStop");
        restOnStop = true;
        player.resetPlay();
    }

    @Override
    public void onDestroy() {
        Logger.error("VodBasePlayer", "Player onDestroy");
        playerContainer.removeAllViews();
        getRootView().removeAllViews();
        player.resetPlay();
        // Clearing the flag lets setRootView accept a new root before the next init.
        hasInitPlayerView = false;
    }

    @Override
    public void release() {
        player.release();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * An explicit root wins; otherwise an Activity context supplies its content view, and any
     * other context leaves the root null so init throws.
     */
    public VodBasePlayer(Context context, ViewGroup rootView) {
        this.context = context;
        if (rootView != null) {
            this.rootView = rootView;
        } else if (context instanceof Activity) {
            this.rootView = resolveRootView((Activity) context);
        }
        player = PlayerFactory.getInstance().createCoreBridge();
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public void setRootView(ViewGroup rootView) {
        if (hasInitPlayerView) {
            Logger.warn("VodBasePlayer", "HasInitPlayerView Success, do not reset rootView again!!!");
        } else {
            this.rootView = rootView;
        }
    }

    protected ViewGroup resolveRootView(Activity activity) {
        // Looks up the content view only when no root is set, and stores it in the field as well
        // as returning it.
        if (rootView == null) {
            rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return rootView;
    }

    protected void restartPlay(ViewGroup rootView) {
        restOnStop = false;
        player.resetPlay();
        player.attachViews(playerContainer, rootView);
    }

    public abstract void resumeFromPosition(int seekTime);
}
