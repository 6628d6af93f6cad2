package ui.offset;

import android.graphics.Rect;

/**
 * Supplies the scroll offset that pins each item, and its offsets, written into the given Rect.
 */
public interface ItemOffsetProvider {
    int getScrollOffset(int index);

    void getItemOffsets(int position, Rect outsets);
}
