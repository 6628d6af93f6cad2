package com.cyvenor.tv.sdk.playerframework;

/**
 * Style resource ids, read at run time because the fields are non-final.
 */
public final class R$style {
    public static int sdkplayer_seek_sign_view = 2131755383;
    public static int sdkplayer_seek_time = 2131755384;
    public static int sdkplayer_seek_time_base = 2131755385;

    private R$style() {
    }
}
