package com.rallerel.media.utils;

/**
 * Time unit conversions of the player library.
 */
public class TimeUtil {

    /** Microseconds to whole milliseconds: 2500 us gives 2 ms. */
    public static long us2ms(long us) {
        return us / 1000L;
    }
}
