package indicator;

/**
 * This is the interface that defines the indicator view, which the indicator controller needs to get data from and refresh the display
 */

public interface IndicatorView {

    int getIndicatorCount();

    int getIndicatorHeight();

    int getIndicatorInnerPadding();

    int getIndicatorRadius();

    int getIndicatorWidth();

    /**
     * Called by the controller after each animation frame.
     */
    void invalidate();
}
