package floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.message.AppMessageCloseView;
import com.cyvenor.tv.message.http.AppMessageInfo;

import app.util2.AppContextHolder;

/**
 * Shows an app message in a window of its own above other apps, the same view the message
 * screen shows; the window goes when the message is closed. Adding the window throws when the
 * overlay permission is missing.
 */
public class FloatWindow {
    private ViewGroup root;
    private AppMessageCloseView closeView;

    public void show(AppMessageInfo info, int windowType) {
        final Context context = AppContextHolder.getAppContext();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dismiss(windowManager);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                windowType,
                0,
                PixelFormat.TRANSLUCENT);
        final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mgtv_app_message, null);
        windowManager.addView(view, params);
        root = view;
        closeView = new AppMessageCloseView();
        closeView.attach(view, info, new AppMessageCloseView.CloseListener() {
            @Override
            public void onDismiss() {
                dismiss(windowManager);
            }
        });
        closeView.reportPageView();
    }

    private void dismiss(WindowManager windowManager) {
        if (closeView != null) {
            closeView.cancelTimers();
            closeView = null;
        }
        if (root != null) {
            try {
                windowManager.removeView(root);
            } catch (IllegalArgumentException ignored) {
                // the window was already gone
            }
            root = null;
        }
    }
}
