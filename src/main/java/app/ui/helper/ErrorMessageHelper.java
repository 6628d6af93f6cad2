/*
 * Turns a numeric error-code string into a localized message from the app's resources, and shows
 * error dialogs built with TipsDialog. The three dialog methods form a chain. showErrorDialog
 * fills in the button and title text from resources and calls showErrorDialogWithButton. That
 * method passes a null positive text to showErrorDialogFull, which builds and shows the dialog.
 * Because of the activity checks, every entry point does nothing when the activity is null or
 * finishing.
 */
package app.ui.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.cyvenor.tv.lib.baseview.R;

import app.popup.TipsDialog;
import app.util2.AppContextHolder;
import app.util2.StringUtils;

public abstract class ErrorMessageHelper {
    /**
     * Resources come from the application-wide context held by AppContextHolder, so no activity is
     * needed. Every path returns a string, and the first case's message also serves as the
     * fallback.
     */
    public static String errorMessageFor(String errorCode) {
        Resources res = AppContextHolder.getAppContext().getResources();
        // An empty code gets the general message and never reaches parseInt.
        if(StringUtils.isEmpty(errorCode)) {
            return res.getString(R.string.lib_baseView_error_2010101);
        }
        int code;
        // parseInt does not trim, so " 2010202" throws and gets the fallback message, and so does
        // any value beyond the int range. "+2010202" parses and matches its case.
        try {
            code = Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            return res.getString(R.string.lib_baseView_error_2010101);
        }
        // Each known code selects the string resource with the same number. For example, "2010203"
        // parses to 2010203 and returns that entry.
        switch(code) {
            case 2010101:
                return res.getString(R.string.lib_baseView_error_2010101);
            case 2010201:
                return res.getString(R.string.lib_baseView_error_2010201);
            case 2010202:
                return res.getString(R.string.lib_baseView_error_2010202);
            case 2010203:
                return res.getString(R.string.lib_baseView_error_2010203);
            case 2010204:
                return res.getString(R.string.lib_baseView_error_2010204);
            case 2010205:
                return res.getString(R.string.lib_baseView_error_2010205);
            case 2010206:
                return res.getString(R.string.lib_baseView_error_2010206);
            case 2010261:
                return res.getString(R.string.lib_baseView_error_2010261);
            case 2010262:
                return res.getString(R.string.lib_baseView_error_2010262);
            case 2010263:
                return res.getString(R.string.lib_baseView_error_2010263);
            case 2010264:
                return res.getString(R.string.lib_baseView_error_2010264);
            case 2010265:
                return res.getString(R.string.lib_baseView_error_2010265);
            case 2010301:
                return res.getString(R.string.lib_baseView_error_2010301);
            case 2010302:
                return res.getString(R.string.lib_baseView_error_2010302);
            case 2010303:
                return res.getString(R.string.lib_baseView_error_2010303);
            case 2010304:
                return res.getString(R.string.lib_baseView_error_2010304);
            case 2010305:
                return res.getString(R.string.lib_baseView_error_2010305);
            case 2010306:
                return res.getString(R.string.lib_baseView_error_2010306);
            case 2010307:
                return res.getString(R.string.lib_baseView_error_2010307);
            case 2010308:
                return res.getString(R.string.lib_baseView_error_2010308);
            case 2010401:
                return res.getString(R.string.lib_baseView_error_2010401);
            case 2010402:
                return res.getString(R.string.lib_baseView_error_2010402);
            case 2010601:
                return res.getString(R.string.lib_baseView_error_2010601);
            case 2010602:
                return res.getString(R.string.lib_baseView_error_2010602);
            // A code that parses but is not listed, such as "0" or "-1", gets the same message as
            // an empty or unparseable one.
            default:
                return res.getString(R.string.lib_baseView_error_2010101);
        }
    }
    /**
     * Uses the feedback button text as the negative button and the press-back text as the title,
     * and passes no positive text.
     */
    public static void showErrorDialog(Activity hostActivity,
                                       String contentMsg,
                                       String contentSubMsg,
                                       DialogInterface.OnCancelListener onCancelListener,
                                       TipsDialog.DialogListener dialogBtnListener) {
        // This check has to come before the getString calls below, which would fail on a null
        // activity.
        if(hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        showErrorDialogWithButton(hostActivity,
                                  contentMsg,
                                  contentSubMsg,
                                  hostActivity.getString(R.string.lib_baseView_feedback_button_text),
                                  hostActivity.getString(R.string.lib_baseView_press_back_exit_app),
                                  onCancelListener,
                                  dialogBtnListener);
    }
    public static void showErrorDialogWithButton(Activity hostActivity,
                                                 String contentMsg,
                                                 String contentSubMsg,
                                                 String negativeText,
                                                 String titleMsg,
                                                 DialogInterface.OnCancelListener onCancelListener,
                                                 TipsDialog.DialogListener dialogBtnListener) {
        // Null is passed as the positive text, so callers of this path can never supply positive
        // button text.
        showErrorDialogFull(hostActivity,
                            contentMsg,
                            contentSubMsg,
                            negativeText,
                            null,
                            titleMsg,
                            onCancelListener,
                            dialogBtnListener);
    }
    public static void showErrorDialogFull(Activity hostActivity,
                                           String contentMsg,
                                           String contentSubMsg,
                                           String negativeText,
                                           String positiveText,
                                           String titleMsg,
                                           DialogInterface.OnCancelListener onCancelListener,
                                           TipsDialog.DialogListener dialogBtnListener) {
        // Repeats the guard because this method is also public. Together with the null check, it
        // makes every entry point a no-op for a missing or finishing activity.
        if(hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        // The builder is always created with the error type. All text values are passed on as
        // given, nulls included.
        TipsDialog.Builder errorDialogBuilder = new TipsDialog.Builder(hostActivity, TipsDialog.TipsType.TYPE_ERROR);
        errorDialogBuilder.setContentMsg(contentMsg);
        errorDialogBuilder.setContentSubMsg(contentSubMsg);
        errorDialogBuilder.setNegativeText(negativeText);
        errorDialogBuilder.setPositiveText(positiveText);
        errorDialogBuilder.setTitleMsg(titleMsg);
        TipsDialog errorDialog = errorDialogBuilder.build();
        // The listener setters are called only when a listener is supplied, so a null argument
        // leaves them uncalled.
        if (onCancelListener != null) {
            errorDialog.setOnCancelListener(onCancelListener);
        }
        if (dialogBtnListener != null) {
            errorDialog.setListener(dialogBtnListener);
        }
        errorDialog.show();
    }
}
