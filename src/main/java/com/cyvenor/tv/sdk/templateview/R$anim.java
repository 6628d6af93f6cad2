package com.cyvenor.tv.sdk.templateview;

/**
 * Anim resource ids; the fields are not final, so they cannot be switch case labels.
 */
public final class R$anim {

    /**
     * id of sdk_templateview_cycle anim.
     */
    public static int sdk_templateview_cycle = 2130772001;


    /**
     * id of sdk_templateview_shake anim.
     */
    public static int sdk_templateview_shake = 2130772002;


    /**
     * id of sdk_templateview_shake_y anim.
     */
    public static int sdk_templateview_shake_y = 2130772003;

    private R$anim() {
    }

}
