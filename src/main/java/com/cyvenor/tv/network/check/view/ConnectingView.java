/*
 * Image view that plays a frame animation while a connection attempt runs, then swaps to a static
 * success or failure image. The AnimationDrawable is loaded once in the constructor.
 * startConnecting shows the view and starts the animation, and either result method stops it
 * before replacing the image.
 */
package com.cyvenor.tv.network.check.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.network.check.R;

/**
 * Connecting view
 */
public class ConnectingView extends ScaleImageView {

    // Connect loading drawable
    private AnimationDrawable animationDrawable;

    public ConnectingView(Context context) {
        this(context, null);
    }

    public ConnectingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ConnectingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDrawable();
    }

    private void initDrawable() {
        Resources resources = getContext().getResources();
        animationDrawable = (AnimationDrawable) resources.getDrawable(R.drawable.anim_netwrok_connecting);
    }

    public void showConnectFail() {
        // Stopping first keeps the animation from running on after another drawable replaces it;
        // the check skips stop when nothing was started.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }

        setImageResource(R.drawable.network_connect_fail);
    }

    public void showConnectOk() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }

        setImageResource(R.drawable.network_connect_ok);
    }

    public void startConnecting() {
        setVisibility(View.VISIBLE);
        setImageDrawable(animationDrawable);
        animationDrawable.start();
    }
}
