package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What tests share while they wait on a server: the game server's failure answer and the wait for
 * a condition while the main looper runs.
 */
public class LoopbackServer {

    public static final String NOT_FOUND = "{\"resultCode\":\"9999\",\"resultMsg\":\"none\"}";

    /**
     * Runs the main looper, its clock moving 100 ms a turn, until the condition holds (10 s at most).
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
