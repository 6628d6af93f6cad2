package testutil;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the app's screens as a user does: a jump of the app's own starts a screen, which is built
 * from the intent it sent; keys go in as the remote sends them (down, then up).
 */
public class Screens {

    /** The next screen started by the app (by the application or by an activity), or null. */
    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds, starts and resumes the screen the intent names (or resolves to), out of touch mode as on a TV. */
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen started", intent);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the jump starts. */
    public static <T extends Activity> T openBy(Runnable jump) {
        jump.run();
        return open(nextStarted());
    }

    /** Presses a remote key: down and up. Answers whether the down was handled. */
    public static boolean press(Activity activity, int keyCode) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Runs the main looper, 100 ms a turn, until the screen shows the text (10 s at most). */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        LoopbackServer.waitUntil(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
    }

    /** Clicks the view (or its nearest clickable parent) that shows the text; answers whether one was found. */
    public static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
