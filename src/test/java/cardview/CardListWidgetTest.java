package cardview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

    @Test
    public void aRecycledListShowsItsCardAgainOnTheNextView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardListWidget list = new CardListWidget();
        list.addChild(new OneViewCard());
        list.getView(activity);
        shadowOf(Looper.getMainLooper()).idle();
        list.onRecycle();

        ViewGroup view = (ViewGroup) list.getView(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, view.getChildCount());
    }

    /** A card of one plain view. */
    private static class OneViewCard extends BaseCardWidget {
        OneViewCard() {
            super(7);
        }

        @Override
        public Object createContentView(Context context) {
            return new View(context);
        }

        @Override
        protected ViewGroup getContainer() {
            return null;
        }
    }
}
