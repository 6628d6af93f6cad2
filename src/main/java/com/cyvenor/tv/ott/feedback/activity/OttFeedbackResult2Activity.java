/*
 * Shows the result of a feedback submission together with device details. onCreate sets the
 * background and layout, binds the views and then calls reportPageShow, which builds a
 * FeedbackPresenter that is given this activity and calls submit. Results come back through the
 * NetworkCallback methods. onComplete toggles the loading view, and onResponse reveals the content
 * and fills each device field. onError and onNetworkError open an error dialog that carries the
 * request details. initViews must run before any callback, because every callback uses the view
 * fields.
 */
package com.cyvenor.tv.ott.feedback.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.ott.feedback.R;

import network.callback.NetworkCallback;
import app.report.ErrorCodeMapper;
import app.errordialog.ErrorDialogHelper;
import app.ui.helper.ErrorMessageHelper;
import feedback3.FeedbackPresenter;
import app.util2.DeviceInfo;

/**
 * feedback结果页
 */
public class OttFeedbackResult2Activity extends TVBaseActivity implements NetworkCallback {
    private RelativeLayout contentView;
    private TextView serverCodeView;
    private TextView macView;
    private TextView ipView;
    private TextView appVersionView;
    private TextView definitionView;
    private TextView platformView;
    private TextView systemVersionView;
    private TextView modelView;
    private MgtvLoadingView loadingView;

    /**
     * Runs last in onCreate, so every view field is already bound when results arrive.
     */
    private void reportPageShow() {
        FeedbackPresenter feedbackPresenter = new FeedbackPresenter(this);
        feedbackPresenter.submit();
    }

    private void initViews() {
        contentView = findViewById(R.id.ott_feedback_result2_content);
        serverCodeView = findViewById(R.id.ott_feedback_result2_server_code_textview);
        macView = findViewById(R.id.ott_feedback_result2_mac_textview);
        ipView = findViewById(R.id.ott_feedback_result2_ip_textview);
        appVersionView = findViewById(R.id.ott_feedback_result2_app_version_textview);
        definitionView = findViewById(R.id.ott_feedback_result2_definition_textview);
        platformView = findViewById(R.id.ott_feedback_result2_platform_textview);
        systemVersionView = findViewById(R.id.ott_feedback_result2_system_version_textview);
        modelView = findViewById(R.id.ott_feedback_result2_model_textview);
        loadingView = findViewById(R.id.ott_feedback_result2_loading_view);
    }

    @Override
    public void onError(ServerErrorObject serverErrorObject) {
        // A null error is ignored: no dialog opens and the loading view keeps its current state.
        if (serverErrorObject == null) {
            return;
        }
        // Every server error uses this one fixed code, while the message shown comes from the
        // server.
        String errorCode = "2010204";
        ErrorDialogHelper errorDialogHelper = new ErrorDialogHelper(this, errorCode, serverErrorObject.getErrorMessage());
        ErrorDialogHelper.ErrorJumpObject jumpObject = new ErrorDialogHelper.ErrorJumpObject();
        // The jump object gives the dialog the URL, method and parameters of the failed request.
        jumpObject.setServerUrl(serverErrorObject.getRequestUrl());
        jumpObject.setRequestMethod(serverErrorObject.getRequestMethod());
        jumpObject.setRequestParameters(serverErrorObject.getRequestParam());
        errorDialogHelper.setJumpObject(jumpObject);
        errorDialogHelper.show();
    }

    @Override
    public void onComplete(boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkError(ErrorObject errorObject) {
        if (errorObject == null) {
            return;
        }
        // Network errors take their code from the error type and their message from that code,
        // unlike server errors, which use a fixed code and the server's message.
        String errorCode = ErrorCodeMapper.getErrorCode(errorObject.getErrorType());
        String errorMessage = ErrorMessageHelper.errorMessageFor(errorCode);
        ErrorDialogHelper errorDialogHelper = new ErrorDialogHelper(this, errorCode, errorMessage);
        ErrorDialogHelper.ErrorJumpObject jumpObject = new ErrorDialogHelper.ErrorJumpObject();
        jumpObject.setServerUrl(errorObject.getUrl());
        // The error detail goes into the request-method slot and the request info into the
        // parameters slot.
        jumpObject.setRequestMethod(errorObject.getErrorDetail());
        jumpObject.setRequestParameters(errorObject.getRequestInfo());
        errorDialogHelper.setJumpObject(jumpObject);
        errorDialogHelper.show();
    }

    @Override
    public void onResponse(String serverCode) {
        // The content container is made visible here, so the details appear only once a server
        // code has arrived.
        contentView.setVisibility(View.VISIBLE);
        serverCodeView.setText(serverCode);
        macView.setText(DeviceInfo.getMac());
        ipView.setText(ServerSideConfigs.getOuterIp());
        appVersionView.setText(ServerSideConfigs.getAppVerName());
        DisplayMetrics display = DeviceInfo.getDisplayMetrics(this);
        // The resolution is shown as width X height, for example 1920 and 1080 give "1920X1080".
        definitionView.setText(display.widthPixels + "X" + display.heightPixels);
        systemVersionView.setText(DeviceInfo.getSystemVersion());
        // The platform field always reads "Android"; it is not read from the device.
        platformView.setText("Android");
        modelView.setText(DeviceInfo.getModel());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is set before the layout is inflated.
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.ott_feedback_activity_feedback_result2);
        initViews();
        reportPageShow();
    }
}
