/*
 * Runs the play-history screen as a TV activity. onCreate inflates the layout and hands its
 * content view to a PlayHistoryController. That controller then gets first chance at key presses,
 * is told to show loading on each resume, and is released on destroy. On pause a device-data event
 * is sent. recordPageDuration posts a page-view report to the dispatcher URL, but only when jump
 * parameters were parsed.
 */
package com.cyvenor.tv.history;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.history.PlayHistoryController;
import app.jump4.PageJumpParams;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.util2.FeatureFlags;
import app.util2.InfoManager;

import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import templateview.ViewHelper;

public class PlayHistoryActivity extends TVBaseActivity {

    private PlayHistoryController historyHelper;
    private View contentView;

    private void initPresenter() {
        historyHelper = new PlayHistoryController(this, contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.ott_history_main);
        // This lookup must follow setContentView and come before initPresenter, because the
        // controller is built with this view.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        initPresenter();

        if (FeatureFlags.isTouchMode()) {
            // The back button is shown only in touch mode; 0.6f is passed to ViewHelper as is.
            ViewHelper.showBackButton(this, 0.6f);
        }
    }

    @Override
    protected void onDestroy() {
        if (historyHelper != null) {
            // The guard covers an activity destroyed before onCreate finished and built the
            // controller.
            historyHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first; only keys it does not consume fall through to the
        // default activity handling.
        if (historyHelper != null && historyHelper.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel("PL");
        builder.setBrand("");
        sendEvent(builder.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (historyHelper != null) {
            // This runs on every resume, so loading is shown again each time the screen returns to
            // the foreground.
            historyHelper.showLoading();
        }
    }

    @Override
    protected void recordPageDuration(long stayTime, boolean isPageChange) {
        PageJumpParams params = (PageJumpParams) parseJumpParams(PageJumpParams.class);
        // 有参数的才做上报
        if (params != null) {
            String deviceModel = InfoManager.getInstance().getDeviceModel();
            String brand = InfoManager.getInstance().getBrand();
            String fpa = params.getFpa();

            PageViewParams.Builder builder = new PageViewParams.Builder();

            builder.setCpn("PL");
            builder.setFpn(deviceModel);
            builder.setFpa(fpa);
            builder.setFpid(brand);
            builder.setCpid("");
            builder.setStaytime(String.valueOf(stayTime));
            // lot is "1" when the stay ended with a page change and "2" otherwise.
            builder.setLot(isPageChange ? "1" : "2");

            ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
        }
    }
}
