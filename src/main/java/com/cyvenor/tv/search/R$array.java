package com.cyvenor.tv.search;

/**
 * Array resource IDs held as static fields. The class is never instantiated.
 */
public final class R$array
{
    /**
     * this is a private constructor
     */
    private R$array()
    {
    }
    
    /**
     * These are IDs, not the arrays. Read the arrays through Resources, for example
     * getStringArray(keyboard_t9).
     */
    public static int keyboard_t9 = 2130903040;
    public static int search_keyboard_letters = 2130903041;
    public static int search_keyboard_numbers = 2130903042;
    public static int search_voice_keyboard = 2130903043;
}
