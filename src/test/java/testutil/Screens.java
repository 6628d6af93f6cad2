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

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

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

    /** Presses a D-pad key as the window delivers it: the screen first, then, if it did not take it, the focus search. */
    public static void move(Activity activity, int keyCode, int direction) {
        if (!activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))) {
            View next = activity.getWindow().getDecorView().findFocus().focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, 100 ms a turn, until the screen shows the text (10 s at most). */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        LoopbackServer.waitUntil(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
    }

    /** Clicks the view (or its nearest clickable parent) that shows the text; answers whether one was found. */
    public static boolean click(View view, String text) {
        View target = find(view, TextView.class, t -> t.getText().toString().contains(text));
        if (target == null) {
            return false;
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Runs the main looper for the seconds given, a second a turn, giving the servers time to answer. */
    public static void playFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The first visible text view under the view that shows the text, or null. */
    public static TextView withText(View view, String text) {
        return find(view, TextView.class, t -> text.contentEquals(t.getText()));
    }

    /** The first visible view of the type under the view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, v -> true);
    }

    private static <T extends View> T find(View view, Class<T> type, Predicate<T> wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && wanted.test(type.cast(view))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** A list of count plain focusable views of the given size. */
    public static RecyclerView.Adapter<RecyclerView.ViewHolder> focusableItems(int count, int width, int height) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setFocusable(true);
                item.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }
}
