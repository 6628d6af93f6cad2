/*
 * Hosts a single app message view filled from the page's jump params, and finishes itself at once
 * when no message came.
 */
package com.cyvenor.tv.message;

import android.os.Bundle;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.message.http.AppMessageInfo;

import app.jump4.PageJumpParams;
import log.Logger;

/**
 * Shows one app message as an in-app page, opened through "app/app/message" with the message in
 * the jump params. The page closes when the message view is dismissed.
 */
public class AppMessageActivity extends TVBaseActivity {

    private static final String TAG = "AppMessageActivity";

    private AppMessageCloseView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mgtv_app_message);
        // Both a null params object and params without a message lead to finish below.
        PageJumpParams params = (PageJumpParams) parseJumpParams(PageJumpParams.class);
        AppMessageInfo info = params == null ? null : params.getObj(AppMessageInfo.class);
        if (info == null) {
            Logger.w(TAG, "no message to show");
            finish();
            // Returning after finish keeps the view from being attached to a page that is closing.
            return;
        }
        closeView = new AppMessageCloseView();
        closeView.attach((ViewGroup) findViewById(R.id.app_message_layout), info,
                new AppMessageCloseView.CloseListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
        // The page view is reported only once the message view is attached.
        closeView.reportPageView();
    }

    @Override
    protected void onDestroy() {
        // closeView stays null when onCreate finished early, hence the check before stopping its
        // timers.
        if (closeView != null) {
            closeView.cancelTimers();
        }
        super.onDestroy();
    }
}
