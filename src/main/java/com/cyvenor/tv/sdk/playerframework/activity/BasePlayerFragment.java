/*
 * Forwards the fragment's start, resume, pause, stop and destroy callbacks to playerDelegate after
 * the superclass step, and skips each call while the delegate is null.
 */
package com.cyvenor.tv.sdk.playerframework.activity;

import com.cyvenor.tv.base.core.fragment.BaseFragment;

import playerlifecycle.PlayerComponent;

public abstract class BasePlayerFragment extends BaseFragment {

    /**
     * Null until a subclass assigns it.
     */
    protected PlayerComponent playerDelegate;

    @Override
    public void onDestroy() {
        // The reference is not cleared here, so it stays set after destroy.
        super.onDestroy();
        if (null != playerDelegate) {
            playerDelegate.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != playerDelegate) {
            playerDelegate.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != playerDelegate) {
            playerDelegate.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != playerDelegate) {
            playerDelegate.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != playerDelegate) {
            playerDelegate.onStop();
        }
    }
}
