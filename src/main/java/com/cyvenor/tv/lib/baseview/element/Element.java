/*
 * Contract for a measurable, drawable piece, plus a redraw-request callback.
 */
package com.cyvenor.tv.lib.baseview.element;

import android.graphics.Canvas;

public interface Element {
    void draw(Canvas canvas);

    void measure();

    interface RedrawListener {
        void requestRedraw(boolean immediate);
    }
}
