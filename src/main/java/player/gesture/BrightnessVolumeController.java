/*
 * Adjusts the window's screen brightness and the music stream volume in fixed steps, shows a
 * short-lived progress popup near the top of the activity content, and simulates D-pad right/left
 * presses for seeking. Step sizes are computed on first use and cached in fields. One Handler,
 * created lazily on the calling thread's looper, is shared by the popup hide timer and the delayed
 * key-up messages. Volume is tracked as a float so fractional steps add up between calls before
 * being truncated to an int level. release() drops all pending handler work and dismisses the
 * popup; the handler is recreated on the next use.
 */
package player.gesture;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.cyvenor.tv.lib.coreplayer.R;
import com.cyvenor.tv.lib.coreplayer.util.DevicesFilter;

import app.util2.FeatureFlags;

public class BrightnessVolumeController {

    /**
     * Per-direction tokens set as the obj of the delayed key-up messages, so a new press removes
     * only the pending release for the same key.
     */
    private static final Object RIGHT_KEY_TOKEN = new Object();
    private static final Object LEFT_KEY_TOKEN = new Object();

    private PopupWindow toastPopup;

    /**
     * Last volume level set, kept as a float so steps of max/50 accumulate; 0 makes adjustVolume
     * re-read the current stream level from AudioManager.
     */
    private float volume;
    /**
     * Both steps start at 0, which means not yet computed.
     */
    private float volumeStep;
    private float brightnessStep;
    private Handler handler;

    /**
     * Inside the anonymous class, this is the Runnable itself, so this block locks the Runnable's
     * monitor, not the controller's; nulling the field makes the next show build a fresh popup.
     */
    private Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                if (toastPopup != null) {
                    toastPopup.dismiss();
                    toastPopup = null;
                }
            }
        }
    };

    public BrightnessVolumeController() {
        volumeStep = 0f;
        brightnessStep = 0f;
    }

    /**
     * 255/50 = 5.1 in 0–255 units; adjustBrightness divides by 255, so each press moves
     * screenBrightness by 0.02 and 50 presses span the whole range.
     */
    private float getBrightnessStep() {
        if (brightnessStep == 0f) {
            brightnessStep = 255f / 50f;
        }
        return brightnessStep;
    }

    /**
     * The step is max stream volume / 50. For example, max 15 gives 0.3 per press, so from level 7
     * it takes four presses (7.3, 7.6, 7.9, 8.2) before the int level rises. Without an
     * AudioManager it returns 0.1 uncached so the lookup is retried; with max ≤ 0 it returns 0 and
     * the press changes nothing.
     */
    private float getVolumeStep(Activity activity) {
        if (volumeStep == 0f) {
            AudioManager audioManager = null;
            try {
                audioManager = (AudioManager) activity
                        .getSystemService(Context.AUDIO_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (audioManager == null) {
                return 0.1f;
            }

            int maxVolum = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            if (maxVolum > 0) {
                volumeStep = maxVolum / 50f;
            }
        }

        return volumeStep;
    }

    /**
     * value is a 0–1 fraction scaled to 0–100 progress; an icon of -1 keeps the current icon.
     */
    private void showProgressToast(int icon, float value, Activity activity) {
        if (activity == null) {
            return;
        }

        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }

        if (handler == null) {
            handler = new Handler();
        }
        // Cancelling the pending hide before reshowing keeps the popup visible until 1 s after the
        // last adjustment.
        handler.removeCallbacks(hideToastTask);

        synchronized (this) {
            // The popup is inflated once and reused until hideToastTask dismisses and clears it.
            if (toastPopup == null) {
                View v = LayoutInflater.from(activity).inflate(
                        R.layout.lib_coreplayer_setting_progress_toast, null, false);
                toastPopup = new PopupWindow();
                toastPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                toastPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                toastPopup.setBackgroundDrawable(new ColorDrawable(activity.
                        getResources().getColor(android.R.color.transparent)));
                toastPopup.setContentView(v);
            }

            View content_view = toastPopup.getContentView();
            ProgressBar progressBar = (ProgressBar) content_view
                    .findViewById(R.id.lib_coreplayer_setting_progress_bar);
            // For example, brightness 0.52 becomes progress 52.
            int progress = (int) (value * 100);
            progressBar.setProgress(progress);
            if (icon != -1) {
                ImageView iconView = (ImageView) content_view
                        .findViewById(R.id.lib_coreplayer_setting_progress_icon);
                iconView.setImageResource(icon);
            }

            int top_margin = (int) activity.getResources().getDimension(
                    R.dimen.lib_coreplayer_setting_progress_top_margin);
            toastPopup.showAtLocation(content, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, top_margin);

            handler.postDelayed(hideToastTask, 1000);
        }
    }

    public void brightnessUp(Activity activity) {
        adjustBrightness(getBrightnessStep(), activity, true);
    }

    public void volumeUp(Activity activity) {
        adjustVolume(getVolumeStep(activity), activity);
    }

    public void brightnessDown(Activity activity) {
        adjustBrightness(-getBrightnessStep(), activity, true);
    }

    public void volumeDown(Activity activity) {
        adjustVolume(-getVolumeStep(activity), activity);
    }

    /**
     * Sends key-down at once and key-up 200 ms later; a repeat press within 200 ms removes the
     * pending up, so only the last press's up is delivered. Message.obtain sets the Runnable as
     * the callback, and obj tags it for removal.
     */
    public void seekForward(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT));
        if (handler == null) {
            handler = new Handler();
        }

        handler.removeCallbacksAndMessages(RIGHT_KEY_TOKEN);
        Message message = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DPAD_RIGHT));
            }
        });
        message.obj = RIGHT_KEY_TOKEN;
        handler.sendMessageDelayed(message, 200);
    }

    /**
     * A null token removes every callback and message, including pending key-ups; running
     * hideToastTask directly dismisses the popup right away.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        hideToastTask.run();
    }

    /**
     * Same scheme as seekForward with the left key and its own token.
     */
    public void seekBackward(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT));
        if (handler == null) {
            handler = new Handler();
        }

        handler.removeCallbacksAndMessages(LEFT_KEY_TOKEN);
        Message message = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DPAD_LEFT));
            }
        });
        message.obj = LEFT_KEY_TOKEN;
        handler.sendMessageDelayed(message, 200);
    }

    /**
     * value is in 0–255 units. For example, from the system default one brightnessUp gives 0.5 +
     * 5.1/255 = 0.52. The result is clamped to [0.01, 1]. Exceptions are printed and swallowed.
     */
    public void adjustBrightness(float value, Activity activity, boolean showToast) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (!DevicesFilter.canSetBrightness()) {
            return;
        }
        try {
            WindowManager.LayoutParams windowParams = activity.getWindow()
                    .getAttributes();
            // BRIGHTNESS_OVERRIDE_NONE means the window follows the system brightness, so
            // adjustment starts from 0.5.
            if (windowParams.screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                windowParams.screenBrightness = 0.5F;
            }
            windowParams.screenBrightness += (value / 255F);
            if (windowParams.screenBrightness > 1.0F) {
                windowParams.screenBrightness = 1.0F;
            } else if (windowParams.screenBrightness < 0.01f) {
                windowParams.screenBrightness = 0.01f;
            }

            // Writing the params back is what applies the new brightness to the window.
            activity.getWindow().setAttributes(windowParams);
            // The toast is shown only in touch mode and when showToast is true.
            if (FeatureFlags.isTouchMode() && showToast) {
                showProgressToast(R.drawable.lib_coreplayer_setting_progress_icon_brightness, windowParams.screenBrightness, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Unlike brightness, value is in stream volume units. For example, with max 15 and level 7,
     * one volumeDown gives 6.7, which is set as 6, while an up press needs four steps. Exceptions,
     * such as a null AudioManager, are printed and swallowed.
     */
    public void adjustVolume(float value, Activity activity) {

        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!DevicesFilter.canSetVolume()) {
            return;
        }

        try {
            AudioManager audioManager = (AudioManager) activity
                    .getSystemService(Context.AUDIO_SERVICE);

            int max = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // A stored 0 means unknown, so the real level is read first.
            if (volume == 0f) {
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            volume += value;
            if (volume > max) {
                volume = max;
            } else if (volume < 0) {
                volume = 0;
            }

            if (FeatureFlags.isTouchMode()) {
                int icon_res = R.drawable.lib_coreplayer_setting_progress_icon_volume;
                if (volume == 0) {
                    icon_res = R.drawable.lib_coreplayer_setting_progress_icon_volume_off;
                }
                // Math.max guards the fraction against a zero max; the icon switches to volume-off
                // at 0.
                showProgressToast(icon_res, volume / Math.max(1, max), activity);
            }
            // Flags 0 asks AudioManager for no system volume UI; the float is truncated toward
            // zero.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
