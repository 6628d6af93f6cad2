/*
 * Shows an error either as a long toast or as a non-cancelable TipsDialog whose negative button
 * opens the network-check page or the feedback page. The constructor decides the form once: code
 * 2010206 with useToast builds only the toast, and anything else builds the dialog and installs
 * the default button listener right away. show() repeats the same test to display whichever one
 * was built. errorCode and jumpObject are read only when the negative button is pressed, so
 * setJumpObject can come any time before that.
 */
package app.errordialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.sdk.templateview.R;

import java.io.Serializable;
import java.util.HashMap;

import app.jump4.PageJumpParams;
import log.Logger;
import app.popup.MgtvToast;
import app.popup.TipsDialog;
import app.router.PageRouter;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.StringUtils;

/**
 * Error dialog helper.
 */
public class ErrorDialogHelper {

    /**
     * Stays null on the toast path or with a null context, and then setOnCancelListener,
     * showDialogWithCallback and show do nothing for it.
     */
    private TipsDialog dialog;
    private MgtvToast toast;
    private boolean useToast;
    private ErrorJumpObject jumpObject;
    private String errorCode;

    public ErrorDialogHelper(Context context, String errorCode, String message) {
        this(context, errorCode, message, null, true);
    }

    /**
     * The title comes from the app context's resources, the other texts from the given context. An
     * empty message falls back to the unknown-error text. An empty negativeBtnName gives the
     * network-check label for 2010203 and 2010206 and the feedback label otherwise, matching the
     * pages onNegative opens.
     */
    private void showErrorDialogView(Context context, String errorCode, String message, String negativeBtnName) {
        TipsDialog.Builder tipsDialogBuilder = new TipsDialog.Builder(context, TipsDialog.TipsType.TYPE_ERROR);
        tipsDialogBuilder.setTitleMsg(AppContextHolder.getAppContext().getString(R.string.sdk_templateview_error_dialog_title));
        if (!StringUtils.isEmpty(message)) {
            tipsDialogBuilder.setContentMsg(message);
        } else {
            tipsDialogBuilder.setContentMsg(context.getResources().getString(R.string.sdk_templateview_error_dialog_unknown_error));
        }
        if (!StringUtils.isEmpty(errorCode)) {
            tipsDialogBuilder.setContentSubMsg(errorCode);
        }
        tipsDialogBuilder.setPositiveText(context.getResources().getString(R.string.sdk_templateview_error_dialog_confirm));
        if (!StringUtils.isEmpty(negativeBtnName)) {
            tipsDialogBuilder.setNegativeText(negativeBtnName);
        } else {
            if ("2010203".equals(errorCode) || "2010206".equals(errorCode)) {
                tipsDialogBuilder.setNegativeText(context.getResources().getString(R.string.sdk_templateview_error_dialog_network_check));
            } else {
                tipsDialogBuilder.setNegativeText(context.getResources().getString(R.string.sdk_templateview_error_dialog_feedback));
            }
        }
        tipsDialogBuilder.setCancelable(false);
        if (FeatureFlags.isTouchMode()) {
            tipsDialogBuilder.hideTitleMsg();
        }
        dialog = tipsDialogBuilder.build();
        // Installs the default listener with no caller callback, so the negative button already
        // navigates; a later showDialog call sets a new listener on the same dialog.
        showDialog(null);
    }

    private void showToast(Context context) {
        // Only builds the toast; show() displays it.
        toast = MgtvToast.makeText(context, context.getResources().getString(R.string.sdk_templateview_error_toast_msg), Toast.LENGTH_LONG);
    }

    public ErrorDialogHelper(Context context, String errorCode, String message, boolean useToast) {
        this(context, errorCode, message, null, useToast);
    }

    public ErrorDialogHelper(Context context, String errorCode, String message, String negativeBtnName, boolean useToast) {
        this.useToast = useToast;
        // With a null context neither toast nor dialog is built and errorCode stays null, so
        // show() finds nothing to display.
        if (null == context) {
            return;
        }
        this.errorCode = errorCode;
        // For example, 2010206 with useToast true builds only a toast, while the same code with
        // useToast false, or 2010203 either way, builds the dialog.
        if (useToast && "2010206".equals(errorCode)) {
            showToast(context);
        } else {
            showErrorDialogView(context, errorCode, message, negativeBtnName);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (null != onCancelListener && null != dialog) {
            dialog.setOnCancelListener(onCancelListener);
        }
    }

    public void setJumpObject(ErrorJumpObject jumpObject) {
        this.jumpObject = jumpObject;
    }

    public void showDialog(TipsDialog.DialogListener listener) {
        showDialogWithCallback(listener, false);
    }

    /**
     * With onlyCallback true the negative button skips page navigation and only forwards to
     * listener; otherwise navigation runs first and listener.onNegative after it.
     */
    public void showDialogWithCallback(final TipsDialog.DialogListener listener, final boolean onlyCallback) {
        if (null == dialog) {
            return;
        }
        dialog.setListener(new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                if (null != listener) {
                    listener.onPositive();
                }
            }

            @Override
            public void onNegative() {
                if (!onlyCallback) {
                    PageJumpParams jumpParam = new PageJumpParams();
                    // The jump object is serialized to JSON and attached only for the
                    // network-check page; a null jumpObject leaves the data unset.
                    if ("2010203".equals(errorCode) || "2010206".equals(errorCode)) {
                        Logger.i("OttErrorDialog","mJumpObject = "+String.valueOf(jumpObject));
                        if(jumpObject != null) {
                            jumpParam.setData(JSON.toJSONString(jumpObject));
                        }

                        Logger.i("OttErrorDialog","BaseJumpParams.data = "+jumpParam.getData() );
                        PageRouter.openNetworkCheck(jumpParam, AppContextHolder.getAppContext());
                    } else {
                        PageRouter.openFeedback(jumpParam, AppContextHolder.getAppContext());
                    }
                }
                if (null != listener) {
                    listener.onNegative();
                }
            }
        });
    }

    public void show() {
        if ("2010206".equals(errorCode) && useToast) {
            if (null != toast) {
                toast.show();
            }
        } else {
            if (null != dialog) {
                dialog.show();
            }
        }
    }

    /**
     * A serializable bundle describing the failed request, turned into JSON for the network-check
     * page; configId has no setter here and toString leaves it out.
     */
    public static class ErrorJumpObject implements Serializable {
        public String serverUrl;
        public String requestMethod;
        public HashMap requestParameters;
        public String configId;

        public String getConfigId() {
            return configId;
        }

        public String getRequestMethod() {
            return requestMethod;
        }

        public HashMap getRequestParameters() {
            return requestParameters;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public void setRequestMethod(String method) {
            requestMethod = method;
        }

        public void setRequestParameters(HashMap parameters) {
            requestParameters = parameters;
        }

        public void setServerUrl(String url) {
            serverUrl = url;
        }

        @Override
        public String toString() {
            return "ErrorJumpObject{" +
                    "serverUrl='" + serverUrl + '\'' +
                    ", requestMethod='" + requestMethod + '\'' +
                    ", requestParameters=" + requestParameters +
                    '}';
        }
    }
}
