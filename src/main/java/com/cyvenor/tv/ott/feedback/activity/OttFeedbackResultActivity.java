/*
 * Shows a feedback id, the device MAC address and a QR code that links to a support page carrying
 * device and feedback parameters. onCreate first reads feedbackId from the jump parameters, then
 * binds and fills the views, then builds and renders the QR code. feedbackId must be set before
 * init and loadQrCode, because both read it. Clicking the back view finishes the page. Page
 * reporting uses the id "UF_S", both for the duration report and for the event sent in onPause.
 */
package com.cyvenor.tv.ott.feedback.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cyvenor.tv.ad2.AdapterUtils;
import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.ott.feedback.R;

import app.jump4.PageJumpParams;
import log.Logger;
import app.feedback.report.FeedbackUtil;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.QrImageLoader;

/**
 * 反馈结果页
 */
public class OttFeedbackResultActivity extends TVBaseFragmentActivity implements View.OnClickListener {
    private static final String TAG = "OttFeedbackResultActivity";

    private ScaleTextView macView;
    private ScaleTextView codeView;
    private ScaleTextView backView;
    private ScaleImageView qrCodeView;
    /**
     * 反馈id
     */
    private String feedbackId;

    /**
     * 加载反馈数据
     */
    private void loadFeedbackData() {
        // If there are no jump parameters, feedbackId stays null: init then shows empty text, and
        // the QR URL gets the text "null", because StringBuilder appends a null String that way.
        PageJumpParams jumpParams = (PageJumpParams) parseJumpParams(PageJumpParams.class);
        if (jumpParams != null) {
            feedbackId = jumpParams.getData();
        }
    }

    private void loadQrCode() {
        StringBuilder stringBuilder;
        String programUrl = "https://act.example/act/2017/ott/support";
        stringBuilder = new StringBuilder(programUrl);
        // Only this package name takes its base URL from the API config; every other package uses
        // programUrl.
        if ("com.cyvenor.tv.intl".equalsIgnoreCase(AppUtils.getPackageName(this))) {
            stringBuilder = new StringBuilder(ConfigManager.getInstance().getApiConfigInfo().getFeedbackUrl());
        } else {
            stringBuilder = new StringBuilder(programUrl);
        }
        // Five query parameters are appended in a fixed order: MAC, feedback id, outer IP, app
        // type and current language, giving
        // base?nns_mac=…&nns_entry_number=…&nns_net_ip=…&app_type=…&abroad_id=….
        stringBuilder.append("?").append("nns_mac").append("=").append(DeviceInfo.getMac())
                .append("&").append("nns_entry_number").append("=").append(feedbackId)
                .append("&").append("nns_net_ip").append("=").append(ServerSideConfigs.getOuterIp())
                .append("&").append("app_type").append("=").append(AdapterUtils.getAppType())
                .append("&").append("abroad_id").append("=")
                .append(SettingConfigManager.getInstance().getCurrentLanguage());

        QrImageLoader.displayQrCodeWithCallback(qrCodeView, stringBuilder.toString(), new QrImageLoader.QrCodeCallback() {
            @Override
            public void onError(String errorMsg) {
                // A render failure is only logged; the image view keeps its background.
                String logInfo = "onRenderFail errorMsg:" + errorMsg;
                Logger.error(TAG, logInfo);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                Logger.debug(TAG, "onRenderSuc");
                // The white background is set only once a code has been drawn.
                qrCodeView.setBackgroundColor(Color.WHITE);
            }
        });
    }

    private void init() {
        macView = findViewById(R.id.ott_feedback_result_mac_stv);
        codeView = findViewById(R.id.ott_feedback_result_code_stv);
        backView = findViewById(R.id.ott_feedback_result_back_stv);
        qrCodeView = findViewById(R.id.ott_feedback_result_qrcode_siv);

        // nullToEmpty shows a missing MAC address or id as empty text rather than passing null to
        // the view.
        macView.setText(FeedbackUtil.nullToEmpty(DeviceInfo.getMac()));
        codeView.setText(FeedbackUtil.nullToEmpty(feedbackId));

        // Only the back view is given this listener, so onClick finishes the page whichever view
        // is passed.
        backView.setOnClickListener(this);
    }

    @Override
    protected void recordPageDuration(long interval, boolean noEvent) {
        super.recordPageDuration(interval, noEvent);
        // The duration is reported under the page id "UF_S" with no second value, matching the
        // event sent in onPause.
        FeedbackUtil.reportPageView("UF_S", null, interval, noEvent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.ott_feedback_activity_feedback_result);
        loadFeedbackData();
        init();
        loadQrCode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same page id is used here and in recordPageDuration.
        sendEvent(FeedbackUtil.buildRequestInfo("UF_S", null));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
