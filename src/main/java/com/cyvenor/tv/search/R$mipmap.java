package com.cyvenor.tv.search;

/**
 * Mipmap resource IDs held as static fields. The class is never instantiated.
 */
public final class R$mipmap
{
    /**
     * this is a private constructor
     */
    private R$mipmap()
    {
    }
    
    public static int ic_launcher = 2131558400;
    public static int ic_launcher_round = 2131558401;
    public static int search_hor_item_corner = 2131558402;
    public static int search_result_empty_icon = 2131558403;
}
