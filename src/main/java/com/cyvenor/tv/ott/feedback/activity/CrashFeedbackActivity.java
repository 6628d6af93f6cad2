/*
 * Shows an error-style dialog after a crash that offers to upload logs or to close. onCreate reads
 * the strings, binds the loading view and then builds the dialog, in that order, because each step
 * uses what the one before set. Choosing upload shows the loading view and starts a submission
 * through a FeedbackPresenter that is given this activity, which implements NetworkCallback. A
 * response shows a success toast and finishes. Closing, cancelling and finishing all reach
 * onDestroy, which ends the whole process.
 */
package com.cyvenor.tv.ott.feedback.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.ott.feedback.R;

import network.callback.NetworkCallback;
import log.Logger;
import app.popup.MgtvToast;
import app.popup.TipsDialog;
import feedback3.FeedbackPresenter;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.FeatureFlags;

/**
 * 崩溃反馈页
 */
public class CrashFeedbackActivity extends TVBaseActivity implements NetworkCallback {
    private static final String TAG = "CrashFeedbackActivity";

    private MgtvLoadingView loadingView;

    // +++++ String +++++
    private String contentMsg;
    private String closeButtonText;
    private String uploadButtonText;
    private String uploadSuccessText;
    private String uploadingText;

    /**
     * Every text is read once here, before initLoadingView and showCrashDialog run, because both
     * read these fields.
     */
    private void initStrings() {
        contentMsg = getString(R.string.ott_feedback_crash_content_msg);
        closeButtonText = getString(R.string.ott_feedback_crash_button_close);
        uploadButtonText = getString(R.string.ott_feedback_crash_button_upload);
        uploadSuccessText = getString(R.string.ott_feedback_crash_upload_log_success);
        uploadingText = getString(R.string.ott_feedback_crash_uploading_log);
    }

    private void initLoadingView() {
        loadingView = findViewById(R.id.ott_feedback_crash_loading_view);
        loadingView.setTitle(uploadingText);
    }

    private void showCrashDialog() {
        TipsDialog.Builder builder = new TipsDialog.Builder(this, TipsDialog.TipsType.TYPE_ERROR);
        // contentMsg is a format string that takes two arguments in this order: the app name, then
        // the device MAC address.
        builder.setContentMsg(String.format(contentMsg, AppUtils.getAppName(this), DeviceInfo.getMac()));
        builder.setPositiveText(uploadButtonText);
        builder.setNegativeText(closeButtonText);
        // Being cancelable lets the back key dismiss the dialog, which fires the cancel listener
        // set below.
        builder.setCancelable(true);
        // The title is hidden only in touch mode.
        if (FeatureFlags.isTouchMode()) {
            builder.hideTitleMsg();
        }
        builder.setListener(new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                // The loading view is shown by calling this activity's own callback directly,
                // before the submission starts.
                onComplete(true);
                FeedbackPresenter feedbackPresenter = new FeedbackPresenter(CrashFeedbackActivity.this);
                feedbackPresenter.submitFeedback("4102", "410307");
            }

            @Override
            public void onNegative() {
                finish();
            }
        });
        TipsDialog crashDialog = builder.build();
        // A cancel finishes the activity just as the close button does, so the page never stays
        // open without its dialog.
        crashDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        crashDialog.show();
    }

    @Override
    public void onError(ServerErrorObject serverErrorObject) {
        // Server errors are only logged: the loading view stays shown and the activity is not
        // finished.
        Logger.info(TAG, "showServerErrorDialog serverErrorObject = " + serverErrorObject);
    }

    @Override
    public void onComplete(boolean loading) {
        // true shows the loading view and false hides it; the upload path calls this with true
        // itself.
        if (loading) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

    @Override
    public void onNetworkError(ErrorObject errorObject) {
        // Network errors are handled like server errors: they are logged only.
        Logger.info(TAG, "showErrorDialog errorObject = " + errorObject);
    }

    @Override
    public void onResponse(String data) {
        Logger.info(TAG, "showFeedbackResultView");
        // After the toast, finish leads to onDestroy, which ends the process.
        MgtvToast.makeText(this, uploadSuccessText, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ott_feedback_activity_feedback_crash);
        initStrings();
        initLoadingView();
        showCrashDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Killing the own process after super.onDestroy ends every component in it, not only this
        // page, and it happens on every exit path: success, close or cancel.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
