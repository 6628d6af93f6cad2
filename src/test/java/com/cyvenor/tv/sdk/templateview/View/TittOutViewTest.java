/*
 * Builds a 300 by 300 TittOutView with a three-line title next to a small focusable view, lays the
 * window out at 1920 by 1080 and finds the card's TitleStaticLayout child. The tests compare the
 * image container's height with the card's scaled sizes. They check that calling showPlayingTips
 * twice adds one child above the title, and count the title lines drawn as focus moves to and from
 * the card. A title set after layout must replace the drawn text. drawnLines draws the title onto
 * a Canvas that records drawText calls.
 */
package com.cyvenor.tv.sdk.templateview.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppContextHolder;

/**
 * A title-out card measures its image above a title strip at the bottom, draws its title on one
 * line, on two lines while focused, and draws a new title given after layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TittOutViewTest {
    /** Three lines whatever the font measures. */
    private static final String LONG_TITLE = "Episode one\nThe long road\nHome again";
    private Activity activity;
    private TittOutView card;
    /**
     * Found among the card's children in setUp; stays null if the card has none.
     */
    private TitleStaticLayout title;
    private View other;

    @Before
    public void setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        card = new TittOutView(activity, 300, 300);
        card.setTittle(LONG_TITLE);
        FrameLayout root = new FrameLayout(activity);
        root.addView(card);
        other = new View(activity);
        // A second focusable view gives focus somewhere to go when it leaves the card.
        other.setFocusable(true);
        root.addView(other, new FrameLayout.LayoutParams(10, 10));
        activity.setContentView(root);
        layout();
        // If several TitleStaticLayout children exist, the last one found is kept.
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof TitleStaticLayout) {
                title = (TitleStaticLayout) card.getChildAt(i);
            }
        }
    }

    private void layout() {
        // Runs queued work, then measures and lays out the whole window at exactly full screen
        // size.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1920, 1080);
    }

    /** The lines the title draws. */
    private List<String> drawnLines() {
        final List<String> lines = new ArrayList<>();
        // The bitmap takes the title's size, at least 1 by 1 because createBitmap rejects a zero
        // width or height.
        title.draw(new Canvas(Bitmap.createBitmap(Math.max(1, title.getWidth()), Math.max(1, title.getHeight()),
                Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // trim drops spacing kept with each line, so lines compare by their text alone.
                lines.add(text.trim());
            }
        });
        return lines;
    }

    @Test
    public void imageSitsAboveTheTitleStrip() {
        ScreenAdapter screen = ScreenAdapter.getInstance();
        View image = (View) card.getImageView().getParent();

        // Each length is scaled on its own and then subtracted, so the expected value adds up
        // scaled parts instead of scaling one difference that could round differently.
        assertEquals(screen.scaleVertical(300) - screen.scaleVertical(70) - screen.scaleVertical(8),
                image.getHeight());
        assertEquals(screen.scaleHorizontal(300), title.getWidth());
        // The title must end scaleVertical(10) above the card's bottom edge.
        assertEquals(card.getHeight() - screen.scaleVertical(10), title.getBottom());
    }

    @Test
    public void playingTipsShownTwiceStayOneAboveTheTitle() {
        int children = card.getChildCount();

        card.showPlayingTips();
        // Called twice on purpose: the child count must still rise by exactly one.
        card.showPlayingTips();
        layout();

        assertEquals(children + 1, card.getChildCount());
        // The tips view is expected to be the last child, ending no lower than the title's top.
        View tips = card.getChildAt(card.getChildCount() - 1);
        assertTrue(tips.getBottom() <= title.getTop());
    }

    @Test
    public void focusedCardShowsTwoTitleLines() {
        // Unfocused, only the first of the three lines is drawn.
        assertEquals("[Episode one]", drawnLines().toString());

        card.requestFocus();
        // Focused, the first two lines are drawn and the third still is not.
        assertEquals("[Episode one, The long road]", drawnLines().toString());

        other.requestFocus();
        // Moving focus to the other view brings the title back to one line.
        assertEquals("[Episode one]", drawnLines().toString());
    }

    @Test
    public void newTitleAfterLayoutIsDrawn() {
        // Set after the first layout; laying out again lets the new title be measured before it is
        // drawn.
        card.setTittle("Short");
        layout();

        assertEquals("[Short]", drawnLines().toString());
    }
}
