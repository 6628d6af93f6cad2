package ui.offset;

import android.graphics.Rect;

/**
 * Supplies each item's span size and its offsets, written into the given Rect.
 */
public interface ItemOffsetProvider {
    int getSpanSize(int index);

    void getItemOffsets(int position, Rect outsets);
}
