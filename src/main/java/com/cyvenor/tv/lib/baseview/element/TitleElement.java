package com.cyvenor.tv.lib.baseview.element;

import app.ui.element.MarqueeTextElement;

/**
 * Title text that scrolls as a marquee while started.
 */
public class TitleElement extends MarqueeTextElement {

    public void startMarquee() {
        startScroll();
    }

    public void stopMarquee() {
        stopScroll();
    }
}
