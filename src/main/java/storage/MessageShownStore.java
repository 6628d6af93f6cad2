package storage;

import app.util2.AdCacheStore;

/**
 * Remembers the day each app message was last shown. The record of a past day is dropped when a
 * new day begins.
 */
public abstract class MessageShownStore {
    private static final String FILE = "app_message_shown";
    private static final String KEY_DAY = "shown_day";
    private static final String PREFIX = "msg_";

    /** Clears every record when the stored day differs from the given one, then stores it. */
    public static void resetIfNewDay(String date) {
        String day = AdCacheStore.getString(FILE, KEY_DAY, null);
        if (date != null && !date.equals(day)) {
            AdCacheStore.clear(FILE);
            AdCacheStore.putString(FILE, KEY_DAY, date);
        }
    }

    public static String getShownDate(String messageId) {
        return AdCacheStore.getString(FILE, PREFIX + messageId, null);
    }

    public static void putShownDate(String messageId, String date) {
        AdCacheStore.putString(FILE, PREFIX + messageId, date);
    }
}
