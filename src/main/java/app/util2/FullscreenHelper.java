/*
 * Switches an activity window between fullscreen and normal layout by setting or clearing
 * FLAG_FULLSCREEN together with FLAG_LAYOUT_NO_LIMITS.
 */
package app.util2;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 描述：全屏/小屏 设置帮助类
 */
public abstract class FullscreenHelper {

    /**
     * 设置或清除窗口的全屏标志
     *
     * @param activity     当前页面
     * @param isFullScreen 为 false 时添加全屏标志, 为 true 时清除
     */
    public static void setFullscreen(final Activity activity, boolean isFullScreen) {
        // A null or finishing activity is left untouched.
        if (activity != null && !activity.isFinishing()) {
            if (!isFullScreen) {
                WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
                // Only the fullscreen bit is ORed into the current attributes, so other window
                // flags stay, and setAttributes applies the change.
                attr.flags = attr.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attr);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
                attr.flags = attr.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attr);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }
}
