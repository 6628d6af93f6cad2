package com.cyvenor.tv.sdk.templateview;

/**
 * Style resource ids; the fields are not final, so they cannot be case labels.
 */
public final class R$style {


    /**
     * id of AppExitDialogAnimation.
     */
    public static int AppExitDialogAnimation = 2131755013;

    /**
     * id of ScoreRatingBar.
     */
    public static int ScoreRatingBar = 2131755209;

    private R$style() {
    }

}
