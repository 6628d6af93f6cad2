package cardview;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's overlay recycles its card list when it resets (a new video, the end of the front
 * ad) and asks for the list's view again later: the work the list posted for the recycled view is
 * dropped with it, and the next view is built anew.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListWidgetTest {

    @Test
    public void aListRecycledBeforeItsPostedWorkRunsBuildsItsViewAnew() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardListWidget list = new CardListWidget();
        list.getView(activity);
        list.onRecycle();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(list.getView(activity));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
