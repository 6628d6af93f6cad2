/*
 * Jump activity that hands its intent handling to a RouterIntentPresenter built over this
 * activity.
 */
package com.cyvenor.tv.jump.view;

import intent.presenter.BasePresenter;
import intent.presenter.RouterIntentPresenter;

public class ActionParseActivity extends BaseJumpActivity {
    @Override
    protected BasePresenter createJumpHandler() {
        return new RouterIntentPresenter(this);
    }
}
