/*
 * Callbacks mirroring the Android activity lifecycle, focus changes and key events, with
 * bindActivity giving the implementer its activity.
 */
package lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public interface ActivityLifecycle {

    void onResume();

    void onPause();

    void onStart();


    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onWindowFocusChanged(boolean hasFocus);

    void bindActivity(Activity activity);

    boolean dispatchKeyEvent(KeyEvent event);
}
