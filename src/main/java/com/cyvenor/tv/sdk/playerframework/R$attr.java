package com.cyvenor.tv.sdk.playerframework;

/**
 * Attribute resource ids. This value must match the only entry of
 * R$styleable.sdkplayer_VerticalListView.
 */
public final class R$attr {
    public static int sdkplayer_VerticalListView_ChildMaxNum = 2130969001;

    /**
     * Private constructor: the class only holds static ids.
     */
    private R$attr() {
    }
}
