/*
 * Holds how a horizontal row draws its children: a DisplayMode that picks the sideways translation
 * pass and a flag for edge shadows. Instances are made only through Builder, whose defaults are a
 * null mode and no shadow.
 */
package com.cyvenor.tv.sdk.desktop.widget;

public class DisplayOption {
    public DisplayMode mDisplayMode;
    public boolean displayShadow;

    private DisplayOption(DisplayMode mode, boolean ds) {
        mDisplayMode = mode;
        displayShadow = ds;
    }

    /**
     * NEAR and AWAY select translation passes in HorizontalRecyclerView.dispatchDraw, while NORMAL
     * and a null mode fall to its empty default.
     */
    public enum DisplayMode {
        NORMAL,
        NEAR,
        AWAY
    }

    public static class Builder {
        private DisplayMode displayMode;
        private boolean displayShadow;

        public DisplayOption build() {
            return new DisplayOption(displayMode, displayShadow);
        }

        public Builder displayMode(DisplayMode mode) {
            displayMode = mode;
            return this;
        }

        public Builder showShadow(boolean ds) {
            displayShadow = ds;
            return this;
        }
    }
}
