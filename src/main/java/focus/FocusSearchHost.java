package focus;

import android.view.View;

/**
 * A card scroll view that finds the next focus among its cards and reports their visibility.
 */
public interface FocusSearchHost {

    /**
     * The view that takes focus from the focused one in the given direction, or null.
     */
    View nextFocus(View focused, int direction);

    /**
     * Scrolls back to the start.
     */
    void reset();

    void addScrollListener(CardVisibilityListener listener);

    void removeScrollListener(CardVisibilityListener listener);
}
