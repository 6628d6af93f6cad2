/*
 * Static helpers for the DRM code: the app-private storage directory, and two error dialogs with
 * no way back into playback. The root dialog finishes the activity from either button or on
 * cancel. The time-error dialog hides the negative button and calls the application's onTerminate
 * from every exit. Both hide the title message in touch mode and make the built dialog cancelable
 * again after the builder turned that off.
 */
package app.drm;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyvenor.tv.lib.coreplayer.R;

import app.popup.TipsDialog;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;

public abstract class DrmUtils {

    public static String getStoragePath() {
        // getDir with mode 0, which is private, returns the directory and creates it if absent;
        // DrmManager builds its storePath the same way, so both name one directory.
        return AppContextHolder.getAppContext().getDir("wasabi", 0).getAbsolutePath();
    }

    public static void showRootErrorDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        TipsDialog.Builder builder = new TipsDialog.Builder(activity, TipsDialog.TipsType.TYPE_ERROR);
        builder.setTitle(activity.getString(R.string.lib_coreplayer_drm_root_title))
                .setListener(new TipsDialog.DialogListener() {
                    @Override
                    public void onPositive() {
                        activity.finish();
                    }

                    @Override
                    public void onNegative() {
                        activity.finish();
                    }
                })
                .setContentSubMsg(activity.getString(R.string.lib_coreplayer_drm_root_tip))
                .setCancelable(false);

        if (FeatureFlags.isTouchMode()) {
            builder.hideTitleMsg();
        }

        TipsDialog tipsDialog = builder.build();
        // Overrides the builder's setCancelable(false); the cancel listener below then leads to
        // the same exit as the buttons.
        tipsDialog.setCancelable(true);
        tipsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                           @Override
                                           public void onCancel(DialogInterface dialog) {
                                               activity.finish();
                                           }
                                       }
        );

        tipsDialog.show();
    }

    public static void showTimeErrorDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        TipsDialog.Builder builder = new TipsDialog.Builder(activity, TipsDialog.TipsType.TYPE_ERROR);
        builder.setTitle(activity.getString(R.string.lib_coreplayer_drm_root_title))
                .setListener(new TipsDialog.DialogListener() {
                    @Override
                    public void onPositive() {
                        activity.getApplication().onTerminate();
                    }

                    @Override
                    public void onNegative() {
                        activity.getApplication().onTerminate();
                    }
                })
                .setContentSubMsg(activity.getString(R.string.lib_coreplayer_drm_time_error_tip))
                .setCancelable(false)
                .setShowNegative(false);

        if (FeatureFlags.isTouchMode()) {
            builder.hideTitleMsg();
        }

        TipsDialog tipsDialog = builder.build();
        // Same override as above, so a cancel still calls onTerminate through the listener.
        tipsDialog.setCancelable(true);
        tipsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                           @Override
                                           public void onCancel(DialogInterface dialog) {
                                               activity.getApplication().onTerminate();
                                           }
                                       }
        );

        tipsDialog.show();
    }
}
