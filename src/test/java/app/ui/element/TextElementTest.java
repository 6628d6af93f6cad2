/*
 * Gives a TextElement a width and height of -2, attaches it to a UnionElementView, and sets its
 * size and text. It measures once, then checks that the height equals the font's top-to-bottom
 * span as read from the element's own textPaint, cast to int.
 */
package app.ui.element;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Paint;

import com.cyvenor.tv.lib.baseview.element.UnionElementView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A text element sized to its content is measured width first, then height, each time its
 * parent lays it out.
 */
@RunWith(RobolectricTestRunner.class)
public class TextElementTest {

    @Test
    public void aWrappedTextIsAsHighAsItsFontAfterTheTextChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextElement element = new TextElement();
        // -2 is the value Android uses for WRAP_CONTENT, so both sides come from the content.
        element.setLayoutParams(new ElementPadding.Builder().setWidth(-2).setHeight(-2).build());
        element.attach(new UnionElementView(activity));
        element.setTextSize(24);
        // The text is changed after attaching and after the size, so the measure must use the
        // state after those changes.
        element.setText("Continue watching");

        element.measure();

        Paint.FontMetrics fm = element.textPaint.getFontMetrics();
        // The cast truncates: a span of 27.9 pixels is expected as a height of 27.
        assertEquals((int) (fm.bottom - fm.top), element.getHeight());
    }
}
