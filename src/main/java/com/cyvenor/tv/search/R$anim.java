package com.cyvenor.tv.search;

/**
 * Animation resource IDs held as static fields. The class is never instantiated.
 */
public final class R$anim
{
    /**
     * this is a private constructor
     */
    private R$anim()
    {
    }
    
    /**
     * Each value is an Android resource ID. It must match the packaged entry of the same name, or
     * a different resource loads or Resources.NotFoundException is thrown.
     */
    public static int search_anim_alpha_in = 2130772004;
    public static int search_anim_alpha_out = 2130772005;
}
