/*
 * Builds a non-cancelable error TipsDialog telling the user their login is no longer valid, with a
 * re-login positive button wired to the caller's listener. The text is the given message; when
 * that is empty, code 2040341 gets a ticket-expired text and any other code a logged-in-elsewhere
 * text. show() resets UserPayManager before displaying.
 */
package app.errordialog;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvenor.tv.adapter.userpay.R;

import app.popup.TipsDialog;
import app.userpay.UserPayManager;
import app.util2.FeatureFlags;
import app.util2.StringUtils;

/**
 *  登录失效提示框
 */
public class UserLoginErrorDialog {
    private TipsDialog dialog;

    public UserLoginErrorDialog(Context context, String errorCode, String message, TipsDialog.DialogListener listener) {
        if (null == context) {
            return;
        }
        // The title is hidden in touch mode, and the same builder settings apply to every code.
        TipsDialog.Builder tipsDialogBuilder = new TipsDialog.Builder(context, TipsDialog.TipsType.TYPE_ERROR);
        if (!StringUtils.isEmpty(message)) {
            tipsDialogBuilder.setContentMsg(message);
        } else {
            if ("2040341".equals(errorCode)) {
                tipsDialogBuilder.setContentMsg(context.getResources().getString(R.string.adapter_userpay_user_ticket_expire));
            } else {
                tipsDialogBuilder.setContentMsg(context.getResources().getString(R.string.adapter_userpay_user_login_by_other));
            }
        }
        tipsDialogBuilder.setPositiveText(context.getResources().getString(R.string.adapter_userpay_user_login_again));
        tipsDialogBuilder.setListener(listener);
        tipsDialogBuilder.setCancelable(false);
        if (FeatureFlags.isTouchMode()) {
            tipsDialogBuilder.hideTitleMsg();
        }
        dialog = tipsDialogBuilder.build();
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (null != onCancelListener && null != dialog) {
            dialog.setOnCancelListener(onCancelListener);
        }
    }

    public void show() {
        // The reset runs even when dialog is null, as it is after a null context.
        UserPayManager.getInstance().reset();
        if(null != dialog) {
            dialog.show();
        }
    }
}
