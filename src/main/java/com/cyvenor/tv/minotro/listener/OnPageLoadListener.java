package com.cyvenor.tv.minotro.listener;

/**
 * Asked for another page of videos. loadVideoPage pages the current tag, loadVideoPageAt the tag
 * that was loaded last.
 */
public interface OnPageLoadListener {
    void loadVideoPage(int pageIndex);

    void loadVideoPageAt(int pageIndex);
}
