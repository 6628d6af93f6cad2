/*
 * Hosts the voice search result screen. onCreate parses the launch jump params and hands them,
 * with the panel, to a SearchVoiceResultUiController, which loads content and gets the first
 * chance at key events. A new intent updates the same controller's params instead of creating a
 * new controller. onPause resets the panel and sends a page-out event, and onDestroy releases the
 * controller.
 */
package com.cyvenor.tv.search.voicesearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.sdk.burrow.tvapp.params.SearchVoiceJumpParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageLoadParameter;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.voicesearch.ui.SearchVoicePanel;
import com.cyvenor.tv.search.voicesearch.ui.SearchVoiceResultUiController;

import app.report.ReportSender;
import app.report2.ReportUrls;
import app.util2.InfoManager;

public class SearchVoiceActivity extends TVBaseFragmentActivity {
    private SearchVoiceResultUiController controller;
    private SearchVoicePanel voicePanel;
    private SearchVoiceJumpParams jumpParams;

    private void setJumpParams(SearchVoiceJumpParams jumpParams) {
        this.jumpParams = jumpParams;
    }

    @Override
    protected void recordPageDuration(long pageTime, boolean isSuccess) {
        PageLoadParameter.Builder data = new PageLoadParameter.Builder();
        data.setDeviceModel(InfoManager.getInstance().getDeviceModel());
        data.setImei(InfoManager.getInstance().getImei());
        data.setBrand(InfoManager.getInstance().getBrand());
        data.setPageType("D");
        data.setPageId("4");
        //pt数据字段统一为String类型
        data.setPageTime(String.valueOf(pageTime));
        data.setResult(isSuccess ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, data.build());
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        // The controller sees each key first; the base class handles only keys the controller does
        // not consume.
        if(controller != null && controller.handleKeyEvent(event)) {
            return true;
        }
        return super.onCustomKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_voice_layout);
        voicePanel = findViewById(R.id.search_voice_root);
        // Params must be parsed before the controller is built, since it receives them in its
        // constructor.
        setJumpParams((SearchVoiceJumpParams) parseJumpParams(SearchVoiceJumpParams.class));
        controller = new SearchVoiceResultUiController(this, voicePanel, jumpParams);
        controller.reload();
    }

    @Override
    protected void onDestroy() {
        if(controller != null) {
            controller.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() otherwise keeps returning the intent the activity was first started with, so
        // the stored intent is replaced before the params are parsed again.
        setIntent(intent);
        setJumpParams((SearchVoiceJumpParams)parseJumpParams(SearchVoiceJumpParams.class));
        controller.updateParams(jumpParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(controller != null) {
            controller.resetPanel();
        }
        InfoManager.DeviceData.Builder pageOutData = new InfoManager.DeviceData.Builder();
        // Sets the same two codes that recordPageDuration uses as page type and page id.
        pageOutData.setDeviceModel("D");
        pageOutData.setBrand("4");
        sendEvent(pageOutData.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
