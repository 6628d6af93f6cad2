/*
 * Checks that a focused FocusableImageView whose cursor drawable differs in size from the view
 * draws that bitmap with a source rectangle covering all of it, reusing FocusableRelayoutTest's
 * drawing harness and recording canvas.
 */
package com.altavio.allchampion.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.altavio.allchampion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A focused image view with a cursor bitmap of another size draws the whole bitmap. */
@RunWith(RobolectricTestRunner.class)
public class FocusableImageViewTest {

    @Test
    public void cursorBitmapOfAnotherSizeIsDrawnWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusableImageView view = new FocusableImageView(activity, Robolectric.buildAttributeSet().build());
        view.setCursor(R.drawable.aboutp);
        FocusableRelayoutTest.RecordingCanvas canvas = FocusableRelayoutTest.drawFocused(activity, view);
        // A null or cropped source rectangle would differ from the bitmap's full bounds.
        assertEquals(canvas.bitmapBounds, canvas.src);
    }
}
