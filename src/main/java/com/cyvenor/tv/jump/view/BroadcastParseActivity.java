/*
 * Jump activity started by ActionParseBroadcast. It hands the relayed intent to an
 * ActivityIntentPresenter.
 */
package com.cyvenor.tv.jump.view;

import intent.presenter.ActivityIntentPresenter;
import intent.presenter.BasePresenter;

public class BroadcastParseActivity extends BaseJumpActivity {
    @Override
    protected BasePresenter createJumpHandler() {
        return new ActivityIntentPresenter(this);
    }
}
