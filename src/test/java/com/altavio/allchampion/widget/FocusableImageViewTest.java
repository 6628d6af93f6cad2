package com.altavio.allchampion.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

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
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view, 100, 60);
        activity.setContentView(parent);
        view.requestFocus();
        int exactly = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        parent.measure(exactly, exactly);
        parent.layout(0, 0, 200, 200);
        FocusableRelayoutTest.RecordingCanvas canvas = new FocusableRelayoutTest.RecordingCanvas();
        parent.draw(canvas);
        assertEquals(canvas.bitmapBounds, canvas.src);
    }
}
