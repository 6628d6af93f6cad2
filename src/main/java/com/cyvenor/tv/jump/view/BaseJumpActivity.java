/*
 * Base for the blank jump activities. onCreate clears InfoManager's info, gets a presenter from
 * the subclass and passes it the launch intent. Page-duration and pause events are then forwarded
 * to the presenter, which is released on destroy.
 */
package com.cyvenor.tv.jump.view;

import android.os.Bundle;

import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.intl.R;

import sps.SpsCallback;

import app.util2.InfoManager;
import intent.presenter.BasePresenter;

/**
 * 跳转比增强Activity：
 * 1、空白头，只用来跳转；
 * 2、不同跳转源，走不同的Presenter
 *
 */
public abstract class BaseJumpActivity extends TVBaseActivity implements SpsCallback {
    private BasePresenter jumpHandler;

    @Override
    public void showLoading() {
        // Showing loading only sets the jump layout. Hiding it finishes the activity instead of
        // removing a view.
        setContentView(R.layout.activity_intent_parse_activity);
    }

    @Override
    public void hideLoading() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InfoManager.getInstance().setInfo(null);
        // A null presenter is allowed. In that case the intent is not dispatched, and every later
        // forward is skipped.
        jumpHandler = createJumpHandler();
        if (jumpHandler != null) {
            jumpHandler.dispatchIntent(getIntent());
        }
    }

    @Override
    protected void clearPageState() {
        //no need
    }

    @Override
    protected void recordPageDuration(long duration, boolean isForceRecord) {
        super.recordPageDuration(duration, isForceRecord);
        if (jumpHandler != null) {
            jumpHandler.seek(duration, isForceRecord);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jumpHandler != null) {
            jumpHandler.release();
            // Nulled after release so that a later duration callback does not reach a released
            // presenter.
            jumpHandler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jumpHandler != null) {
            jumpHandler.resume();
        }
    }

    protected abstract BasePresenter createJumpHandler();
}
