package com.cyvenor.tv.search;

/**
 * Style resource IDs held as static fields. The class is never instantiated.
 */
public final class R$style
{
    /**
     * this is a private constructor
     */
    private R$style()
    {
    }
    
    public static int AppTheme = 2131755017;
}
