package focus;

import android.view.View;

/**
 * Told by a card scroll view when it starts or stops scrolling and when a child card becomes
 * visible or hidden in its viewport.
 */
public interface CardVisibilityListener {

    void onScrollStateChanged(boolean scrolling);

    void onVisibilityChanged(View child, boolean visible);

    void onVisibleCountChanged(int count);
}
