/*
 * Collects an error code, a message, callbacks and optional request details, then on show() builds
 * and displays a new error-type TipsDialog from them. The setters only store values, so they take
 * effect only if called before show(). Each show() builds a fresh dialog and writes the log line
 * first.
 */
package com.cyvenor.tv.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.lib.function.view.CommonDialog;

import app.popup.TipsDialog;
import log.Logger;

/**
 * An error prompt: the message with its error code below, a retry and an exit button. The extra
 * info (event id, request url) goes to the log with the error when it is shown.
 */
public class ErrorDialog {
    private static final String TAG = "ErrorDialog";

    /** What a page knows of the failed request. */
    public static class ExtraInfo {
        private String eventId;
        private String requestUrl;

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
        }
    }

    /** The same info under the name some pages use. */
    public static class DialogParams extends ExtraInfo {
    }

    private final Context context;
    private final String errorCode;
    private final String errorMsg;
    private CommonDialog.RetryCallback retryCallback;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Null until setExtraInfo or setParams is called; while it is null, show() writes no log line.
     */
    private ExtraInfo extraInfo;

    public ErrorDialog(Context context, String errorCode, String errorMsg) {
        this.context = context;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public void setRetryCallback(CommonDialog.RetryCallback callback) {
        this.retryCallback = callback;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setExtraInfo(ExtraInfo info) {
        this.extraInfo = info;
    }

    /**
     * DialogParams adds nothing to ExtraInfo, so this call is the same as setExtraInfo.
     */
    public void setParams(DialogParams params) {
        setExtraInfo(params);
    }

    public void show() {
        if (extraInfo != null) {
            // An unset eventId or requestUrl prints as "null" through string concatenation.
            Logger.e(TAG, "code " + errorCode + ", event " + extraInfo.eventId + ", url " + extraInfo.requestUrl);
        }
        TipsDialog.Builder builder = new TipsDialog.Builder(context, TipsDialog.TipsType.TYPE_ERROR);
        builder.setContentMsg(errorMsg);
        // The code is formatted into the app_error_code string resource, which needs one format
        // placeholder for it.
        builder.setContentSubMsg(String.format(context.getString(R.string.app_error_code), errorCode));
        // Both buttons only forward to retryCallback; while none is set, a click runs no callback
        // here.
        builder.setListener(new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                if (retryCallback != null) {
                    retryCallback.onPositiveClick();
                }
            }

            @Override
            public void onNegative() {
                if (retryCallback != null) {
                    retryCallback.onNegativeClick();
                }
            }
        });
        TipsDialog dialog = builder.build();
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.show();
    }
}
