/*
 * Jump activity that routes its launch intent through a DataIntentPresenter, the same presenter
 * that IntentParseActivity uses.
 */
package com.cyvenor.tv.jump.view;

import intent.presenter.BasePresenter;
import intent.presenter.DataIntentPresenter;

public class GoogleSearchIntentActivity extends BaseJumpActivity {
    @Override
    protected BasePresenter createJumpHandler() {
        return new DataIntentPresenter(this);
    }
}
