package com.cyvenor.tv.sdk.playerframework;

public final class R$styleable {
    /**
     * Index 0 into sdkplayer_VerticalListView. That slot holds 2130969001, the same value as
     * R$attr.sdkplayer_VerticalListView_ChildMaxNum.
     */
    public static int sdkplayer_VerticalListView_sdkplayer_VerticalListView_ChildMaxNum = 0;
    /**
     * Entry order must stay in step with the index fields above.
     */
    public static int[] sdkplayer_VerticalListView = {2130969001};

    private R$styleable() {
    }
}
