/*
 * Static helpers that build error-report objects and show an error dialog that closes the screen.
 * buildErrorObject copies six strings into a ServerErrorObject builder. buildVodErrorObject
 * derives a VodErrorObject from an ad model and a playback position. showFinishDialog shows an
 * ErrorDialogHelper whose positive, negative and cancel paths all finish the activity, so the user
 * cannot stay on the screen past the error.
 */
package ad.report;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.ad.parse.model.BannerAdModel;
import com.cyvenor.tv.sdk.reporter.bean.VodErrorObject;

import app.errordialog.ErrorDialogHelper;
import app.popup.TipsDialog;

public abstract class ErrorReportHelper {
    public static ServerErrorObject buildErrorObject(String serverCode, String message, String requestMethod, String url, String traceId, String errorCode) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorCode(errorCode);
        builder.buildServerCode(serverCode);
        builder.buildErrorMessage(message);
        builder.buildRequestMethod(requestMethod);
        builder.buildRequestUrl(url);
        builder.buildTraceId(traceId);
        return builder.build();
    }

    public static void showFinishDialog(final Activity activity, String url, String traceid) {
        // When the activity is null or already finishing, nothing is shown and nothing is
        // finished.
        if (activity != null && !activity.isFinishing()) {
            ErrorDialogHelper errorDialog = new ErrorDialogHelper(activity, traceid, url);
            errorDialog.showDialog(new TipsDialog.DialogListener() {
                @Override
                public void onPositive() {
                    activity.finish();
                }

                @Override
                public void onNegative() {
                    activity.finish();
                }
            });
            errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    activity.finish();
                }
            });
            errorDialog.show();
        }
    }

    public static VodErrorObject buildVodErrorObject(BannerAdModel adInfo, long currentPosition, long duration) {
        // Returns null rather than an empty object when there is no ad or no base ad, so callers
        // must check the result.
        if (adInfo == null || adInfo.getBaseAd() == null) {
            return null;
        }
        VodErrorObject.Builder builder = new VodErrorObject.Builder();
        // Position and duration go in unchanged: 12000 and 30000 give ct "12000" and play position
        // "12000/30000". ovid and vid both carry the base ad id, and pt is always "0".
        builder.buildCt(String.valueOf(currentPosition));
        builder.buildOvid("" + adInfo.getBaseAd().getId());
        builder.buildPlayPos(currentPosition + "/" + duration);
        builder.buildPt("0");
        builder.buildVid("" + adInfo.getBaseAd().getId());
        return builder.build();
    }
}
