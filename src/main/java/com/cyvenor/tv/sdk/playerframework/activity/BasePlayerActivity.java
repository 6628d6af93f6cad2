/*
 * Hosts a player screen. onCreate copies any saved extras back into the launch intent, installs an
 * empty FrameLayout as the content view, lets the subclass build its content, and then checks the
 * intent, finishing the activity if the check fails. Each lifecycle callback runs the superclass
 * step first and then forwards to playerDelegate, so the delegate follows the activity's own order
 * of events.
 */
package com.cyvenor.tv.sdk.playerframework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;

import playerlifecycle.PlayerComponent;

import log.Logger;

public abstract class BasePlayerActivity extends TVBaseFragmentActivity {

    private static final String TAG = "BasePlayerActivity";
    /**
     * Stays null until a subclass assigns it, and every forwarding method skips the call while it
     * is null.
     */
    protected PlayerComponent playerDelegate;

    protected ViewGroup contentContainer;
    public abstract void initContent();
    public abstract boolean checkIntent(Intent intent);

    @Override
    protected boolean onCustomKeyEvent(KeyEvent keyEvent) {
        Logger.d(TAG, "onInterceptKeyEvent : " + keyEvent.toString());
        return super.onCustomKeyEvent(keyEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the extras that onSaveInstanceState stored under the same key, so a
            // recreated activity gives initContent and checkIntent the same intent data.
            getIntent().putExtras(savedInstanceState.getBundle("KEY_BUNDLE"));
            Logger.i(TAG, "onCreate init frome savedInsatceState");
        }
        contentContainer = new FrameLayout(this);
        setContentView(contentContainer);
        // initContent runs before checkIntent, so content is built even for an intent that is then
        // rejected; finish only requests the close and onCreate still returns normally.
        initContent();
        if (!checkIntent(getIntent())) {
            Logger.e(TAG, "onCreate init error");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != playerDelegate) {
            playerDelegate.onDestroy();
            // Cleared after destroy so the destroyed delegate is no longer referenced or called.
            playerDelegate = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != playerDelegate) {
            playerDelegate.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != playerDelegate) {
            playerDelegate.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != playerDelegate) {
            playerDelegate.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("KEY_BUNDLE", getIntent().getExtras());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != playerDelegate) {
            playerDelegate.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != playerDelegate) {
            playerDelegate.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (null != playerDelegate) {
            playerDelegate.onWindowFocusChanged(hasFocus);
        }
    }

}
