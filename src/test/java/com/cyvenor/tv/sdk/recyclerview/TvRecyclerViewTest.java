/*
 * Places a TvRecyclerView 600 high above a 100 high Button in a vertical layout and fills it with
 * focusable full-width items 150 high. Key presses reach it as a window sends them: the decor view
 * first, and a focus search only when no view took the down event. This order lets the list's own
 * key handling and its border listener act before the platform search. settle runs queued work and
 * forces a 400 by 700 layout after each step.
 */
package com.cyvenor.tv.sdk.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import testutil.Screens;

import app.util2.AppContextHolder;
import keyhold.BorderListener;

/**
 * A D-pad list: direction keys move focus between items by the list's own search, the focused
 * item is drawn last, and at the ends of the list the border listener or the layout manager's
 * focus rules (focus out, circular focus) decide where focus goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvRecyclerViewTest {
    private Activity activity;
    private TvRecyclerView list;
    private Button below;
    /**
     * Names of the BorderListener methods called, in order, shared by every listener a test makes.
     */
    private final List<String> borders = new ArrayList<>();

    @Before
    public void setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new TvRecyclerView(activity);
        below = new Button(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 600 / 150 fits four rows exactly, so four linear items, or six grid items in three rows,
        // are all laid out and findViewByPosition finds each.
        root.addView(list, new LinearLayout.LayoutParams(400, 600));
        root.addView(below, new LinearLayout.LayoutParams(400, 100));
        activity.setContentView(root);
    }

    private void show(RecyclerView.LayoutManager manager, int count) {
        list.setLayoutManager(manager);
        list.setAdapter(Screens.focusableItems(count, ViewGroup.LayoutParams.MATCH_PARENT, 150));
        settle();
    }

    private void settle() {
        // Idle first so posted work runs, lay out at the window size, then idle again for work the
        // layout posts.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A key press as the window delivers it: the views first, then the focus search. */
    private void press(int keyCode, int direction) {
        View decor = activity.getWindow().getDecorView();
        // dispatchKeyEvent returns true when a view takes the key; only then is the fallback
        // search skipped.
        if (!decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))) {
            // Searches from the focused view in the given direction, as the window does for an
            // unhandled arrow.
            View next = decor.findFocus().focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        // The up event is sent either way, so a view that took the down also sees its up.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
    }

    private View item(int position) {
        // Null when that position is not laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Records each border reached and answers whether it takes the key. */
    private BorderListener borderListener(final boolean consume) {
        // A dynamic proxy records the name of whichever listener method is called and answers it
        // with consume.
        return (BorderListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {BorderListener.class}, (proxy, method, args) -> {
                    borders.add(method.getName());
                    return consume;
                });
    }

    @Test
    public void downMovesToTheNextItemWhichIsDrawnLast() {
        show(new TvLinearLayoutManager(activity), 4);
        item(0).requestFocus();

        press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);

        assertSame(item(1), list.findFocus());
        assertEquals(1, list.getLastFocusPosition());
        int childCount = list.getChildCount();
        int focusedIndex = list.indexOfChild(item(1));
        // getChildDrawingOrder(count, i) gives the child index drawn at step i: the focused child
        // must be drawn at the last step.
        assertEquals(focusedIndex, list.getChildDrawingOrder(childCount, childCount - 1));
        // The focused child's own slot takes the child that would otherwise have been drawn last,
        // so the two swap places.
        assertEquals(childCount - 1, list.getChildDrawingOrder(childCount, focusedIndex));
    }

    @Test
    public void borderListenerTakesTheKeyAtTheEnd() {
        show(new TvLinearLayoutManager(activity), 4);
        list.setBorderListener(borderListener(true));
        item(3).requestFocus();

        // The first listener takes the key, so focus stays on the last item.
        press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        assertSame(item(3), list.findFocus());

        list.setBorderListener(borderListener(false));
        // The second listener declines, so the press falls through to the focus search and reaches
        // the button below; each press reports the bottom border once.
        press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        assertEquals("[onBottomBorder, onBottomBorder]", borders.toString());
        assertTrue(below.isFocused());
    }

    @Test
    public void focusOutDisabledKeepsFocusAtTheLastRow() {
        TvGridLayoutManager grid = new TvGridLayoutManager(activity, 2);
        // With focus out off, the last row keeps focus even though a focusable button lies below
        // the list.
        grid.setFocusOutEnabled(false);
        show(grid, 6);
        // Item 5 is the right column of the last of three rows.
        item(5).requestFocus();

        press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);

        assertSame(item(5), list.findFocus());
        assertTrue(!below.isFocused());
    }

    @Test
    public void selectingAnotherItemUnselectsTheFirst() {
        show(new TvLinearLayoutManager(activity), 4);

        list.selectPosition(1, false, 0);
        list.selectPosition(2, false, 0);
        // Settle so any work the two calls queued has run before the selection state is read.
        settle();

        assertTrue(item(2).isSelected());
        assertTrue(!item(1).isSelected());
    }

    @Test
    public void circularFocusWrapsAtBothEnds() {
        TvGridLayoutManager grid = new TvGridLayoutManager(activity, 2);
        grid.setCircularFocusEnabled(true);
        show(grid, 6);
        // Item 4 is the left column of the last row; down must wrap to item 0, the same column in
        // the first row.
        item(4).requestFocus();

        press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        assertSame(item(0), list.findFocus());

        item(1).requestFocus();
        // Item 1 is the right column of the first row; up must wrap to item 5, the same column in
        // the last row.
        press(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
        assertSame(item(5), list.findFocus());
    }
}
