/*
 * Jump activity whose launch intent goes to a DataIntentPresenter, so it shares that handling with
 * GoogleSearchIntentActivity.
 */
package com.cyvenor.tv.jump.view;

import intent.presenter.BasePresenter;
import intent.presenter.DataIntentPresenter;

/**
 * 外部跳转增强Activity：
 * 1、空白头，只用来跳转；
 * 2、不同跳转源，走不同的Presenter
 *
 */
public class IntentParseActivity extends BaseJumpActivity {
    @Override
    protected BasePresenter createJumpHandler() {
        return new DataIntentPresenter(this);
    }
}
