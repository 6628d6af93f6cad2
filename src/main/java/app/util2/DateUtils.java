package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import log.Logger;

/**
 * Time for the app: now() follows the registered provider (the server clock once synced), the
 * device clock until one is registered.
 */
public abstract class DateUtils {
    private static final String TAG = "DateUtils";

    public interface TimeProvider {
        long getCurrentTime();
    }

    private static volatile TimeProvider sTimeProvider;

    public static void registerTimeProvider(TimeProvider provider) {
        sTimeProvider = provider;
    }

    /** The device clock in milliseconds. */
    public static long systemTime() {
        return System.currentTimeMillis();
    }

    public static long now() {
        TimeProvider provider = sTimeProvider;
        return provider != null ? provider.getCurrentTime() : systemTime();
    }

    public static long currentTime() {
        return now();
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Milliseconds of the text in the pattern; -1 for empty or unparsable text. */
    public static long parseTimeMillis(String text, String pattern) {
        if (StringUtils.isEmpty(text)) {
            return -1;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? -1 : date.getTime();
        } catch (ParseException e) {
            Logger.w(TAG, "parseTimeMillis " + text + " failed: " + e.getMessage());
            return -1;
        }
    }
}
