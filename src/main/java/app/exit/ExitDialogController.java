/*
 * Keeps at most one exit dialog and reports a page view when it opens, with stay time 0, and again
 * on each outcome. On code 1 it exits the app before passing the outcome to the caller's listener,
 * which must not be null.
 */
package app.exit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import app.report.ReportSender;
import app.report2.ReportUrls;

public class ExitDialogController {
    private ExitDialog exitDialog;
    private String pageId;

    public void dismissDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
    }

    public void cancelDialog() {
        if (exitDialog != null) {
            // Releasing first clears the dialog's listener, so this cancel reports nothing and
            // calls no listener.
            exitDialog.release();
            exitDialog.cancel();
        }
    }

    public void reportExit(long stayTime) {
        PageViewParams.Builder builder = new PageViewParams.Builder();
        // pageId is whatever setPageId last stored, or null if it was never called.
        builder.setFpn("A").setFpid(pageId);
        builder.setCpn("Q1").setCpid("1");
        builder.setStaytime(String.valueOf(stayTime)).setLot("1");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void showExitDialog(Context context, Bitmap bitmap, ExitDialog.ExitListener listener) {
        // Any earlier dialog is dismissed and dropped before the new one replaces it.
        dismissDialog();
        exitDialog = new ExitDialog(context, bitmap);
        exitDialog.setListener(new ExitDialog.ExitListener() {
            @Override
            public void onExit(int code, long stayTime) {
                // 1: exit button pressed
                if (code == 1) {
                    AppExitUtil.exitApp(context);
                }
                reportExit(stayTime);
                listener.onExit(code, stayTime);
            }
        });
        exitDialog.show();
        reportExit(0);
    }
}
