/*
 * Full-screen TV error page that reads its jump parameters and shows one of three layouts: a
 * client-side network error, a server error, or a device authentication failure. handleError tries
 * the serialized ErrorObject first and falls back to the ServerErrorObject only when that is
 * absent or fails to parse. Each show method fills the shared text views and wires the two
 * buttons; retry restarts the carried URI or opens the launcher, then closes this page. initViews
 * must run before handleError, because every show method writes to the views it looks up.
 */
package com.cyvenor.tv.errorpage;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ErrorPageJumpParams;

import app.errordialog.ErrorDialogHelper;
import app.ui.helper.ErrorMessageHelper;
import app.jump4.PageJumpParams;
import app.jumper.PageJumper;
import app.report.ErrorCodeMapper;
import app.util2.ActivityStarter;
import app.util2.DeviceInfo;
import app.util2.StringUtils;
import app.util2.UriUtils;
import app.util2.ViewUtils;

public class ErrorPageActivity extends TVBaseActivity implements View.OnFocusChangeListener {

    // 默认的错误信息
    private TextView messageView;
    private TextView subMessageView;
    // 自定义的热拨电话
    private TextView hotlineView;
    private TextView retryButton;
    private TextView feedbackButton;

    /**
     * Looks up all five views and gives only the two buttons the focus listener, so onFocusChange
     * scales just those.
     */
    private void initViews() {
        messageView = findViewById(R.id.activity_error_page_message);
        subMessageView = findViewById(R.id.activity_error_page_sub_message);
        hotlineView = findViewById(R.id.activity_error_page_hotline);
        retryButton = findViewById(R.id.activity_error_page_retry_button);
        feedbackButton = findViewById(R.id.activity_error_page_feedback_button);

        retryButton.setOnFocusChangeListener(this);
        feedbackButton.setOnFocusChangeListener(this);
    }

    /**
     * Returns without showing anything when the jump parameters cannot be parsed, leaving the
     * layout with its default texts.
     */
    private void handleError() {
        final ErrorPageJumpParams pageJumpParams =
                (ErrorPageJumpParams) parseJumpParams(ErrorPageJumpParams.class);
        if (pageJumpParams == null) {
            return;
        }

        final Uri uri = UriUtils.parseUri(pageJumpParams.getUri());
        ErrorObject errorObject = null;
        // A parse failure is only logged, so a bad string is treated the same as a missing one and
        // control moves on to the server error.
        try {
            errorObject = JSON.parseObject(pageJumpParams.getErrorObject(), ErrorObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A client-side error wins: when it parses, the server error string is never read.
        if (errorObject != null) {
            showErrorDetail(errorObject, uri);
            return;
        }

        ServerErrorObject serverErrorObject = null;
        try {
            serverErrorObject = JSON.parseObject(pageJumpParams.getServerErrorObject(),
                    ServerErrorObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serverErrorObject != null) {
            // Only this exact server code switches to the authentication layout; any other code,
            // including null, goes to the generic server error view.
            if ("3010803".equals(serverErrorObject.getServerCode())) {
                showMacAuthError();
            } else {
                showServerError(serverErrorObject, pageJumpParams.isBurrowError(), uri);
            }
        }
    }

    /**
     * With a URI, the page it names is started; with none, for example when parseUri returns null,
     * the launcher opens instead. In both cases this activity finishes afterwards.
     */
    private void finishWithUri(final Uri uri) {
        if (uri != null) {
            ActivityStarter.startByUri(uri);
        } else {
            PageJumper.openLauncher(null);
        }

        finish();
    }

    /**
     * The server-side errorType is mapped to an error code that drives both the main message and
     * the formatted code line; the feedback button here opens a network check page instead of
     * feedback.
     */
    private void showErrorDetail(final ErrorObject errorObject, final Uri uri) {
        final String detailText = getString(
                com.cyvenor.tv.sdk.templateview.R.string.sdk_templateview_error_dialog_network_check);

        final String errorCode = ErrorCodeMapper.getErrorCode(errorObject.getErrorType());
        messageView.setText(ErrorMessageHelper.errorMessageFor(errorCode));
        subMessageView.setText(String.format(getString(com.cyvenor.tv.intl.R.string.app_error_code),
                errorCode));

        retryButton.setText(com.cyvenor.tv.lib.baseview.R.string.lib_baseView_retry);
        feedbackButton.setText(detailText);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithUri(uri);
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request URL, detail and request info are packed into a jump object and
                // passed to the network check page as a JSON string in the data field.
                final ErrorDialogHelper.ErrorJumpObject jumpObject = new ErrorDialogHelper.ErrorJumpObject();
                jumpObject.setServerUrl(errorObject.getUrl());
                jumpObject.setRequestMethod(errorObject.getErrorDetail());
                jumpObject.setRequestParameters(errorObject.getRequestInfo());

                final PageJumpParams pageJumpParams = new PageJumpParams();
                pageJumpParams.setData(JSON.toJSONString(jumpObject));
                PageJumper.openNetworkCheck(pageJumpParams);
            }
        });

        // Focus starts on retry so a remote control user can act at once, and onFocusChange scales
        // it up.
        retryButton.requestFocus();
    }

    /**
     * Hides both buttons and shows the hotline, so this layout offers no way to retry from the
     * page; the sub message shows the device MAC address and the hotline comes from server-side
     * settings.
     */
    private void showMacAuthError() {
        feedbackButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        hotlineView.setVisibility(View.VISIBLE);

        messageView.setText(com.cyvenor.tv.intl.R.string.app_error_mac_auth_failure);
        subMessageView.setText(String.format(getString(com.cyvenor.tv.intl.R.string.app_error_mac_address),
                DeviceInfo.getMacAddress()));
        hotlineView.setText(String.format(getString(com.cyvenor.tv.intl.R.string.app_error_hotline),
                ServerSideConfigs.getSettingConnectUs()));
    }

    private void showServerError(ServerErrorObject error, boolean burrowError, final Uri uri) {
        // An empty server message falls back to a fixed local string.
        messageView.setText(StringUtils.isEmpty(error.getErrorMessage()) ?
                getString(com.cyvenor.tv.lib.baseview.R.string.lib_baseView_error_2010301) :
                error.getErrorMessage());
        // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when
        // there is no code.
        if (StringUtils.isEmpty(error.getServerCode())) {
            subMessageView.setVisibility(View.INVISIBLE);
        } else {
            subMessageView.setText(String.format(getString(com.cyvenor.tv.intl.R.string.app_error_code),
                    error.getServerCode()));
        }

        retryButton.setText(com.cyvenor.tv.lib.baseview.R.string.lib_baseView_retry);
        feedbackButton.setText(com.cyvenor.tv.lib.baseview.R.string.lib_baseView_feedback_button_text);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithUri(uri);
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.openFeedback(null);
            }
        });

        retryButton.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, Application.onTerminate is called directly on the
        // application object.
        getApplication().onTerminate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is switched before setContentView so the layout and every string read later
        // come out in the chosen language.
        SettingConfigManager.getInstance().switchLanguage(this);

        getWindow().setBackgroundDrawableResource(
                com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.activity_errorpage);

        initViews();
        handleError();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both buttons scale up when they gain focus and back down when they lose it; other views
        // are ignored.
        if (v.getId() == R.id.activity_error_page_retry_button
                || v.getId() == R.id.activity_error_page_feedback_button) {
            if (hasFocus) {
                ViewUtils.scaleUp(v);
            } else {
                ViewUtils.scaleDown(v);
            }
        }
    }
}
