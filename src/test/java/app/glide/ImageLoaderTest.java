/*
 * A loopback HttpServer serves two PNGs whose widths differ: /fast.png answers at once, while
 * /slow.png waits on the releaseSlow latch, which the test thread counts down. The test loads slow
 * and then fast into one ImageView and waits for the fast callback. It then releases the slow
 * answer and runs the main looper for a while. Finally it checks that the slow callback never ran
 * and that the drawn bitmap is 10 pixels wide, the width of the fast image.
 */
package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import callback.ImageLoadCallback;

/**
 * A view loaded again before its earlier image has come (a pause ad shown anew, a reused row)
 * ends up with the image of the last load, from a local test server.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * A new server is made for each test, so the two contexts and the latch never outlive one
     * test.
     */
    private HttpServer server;
    private String base;
    /**
     * One count: the /slow.png handler thread blocks on it. The test thread, and tearDown, count
     * it down.
     */
    private final CountDownLatch releaseSlow = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base url is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Without its own executor the server handles exchanges on its one dispatcher thread, and
        // a waiting slow handler would hold the fast request behind it.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/slow.png", exchange -> {
            try {
                // The await result is ignored: if no one counts down within 10 seconds, the image
                // is still sent.
                releaseSlow.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then falls through to send the image anyway.
                Thread.currentThread().interrupt();
            }
            // 20 wide by 10 high, against 10 by 20 for /fast.png, so the final width tells which
            // image reached the view.
            send(exchange, png(20, 10));
        });
        server.createContext("/fast.png", exchange -> send(exchange, png(10, 20)));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Frees a handler still waiting on the latch, for example after a failed test, before the
        // server stops without delay.
        releaseSlow.countDown();
        server.stop(0);
    }

    @Test
    public void theLastLoadOfAViewKeepsTheViewWhenAnEarlierOneAnswersLater() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        AtomicBoolean slowDelivered = new AtomicBoolean();
        AtomicBoolean fastDelivered = new AtomicBoolean();
        // The slow load is started first, so it is the earlier load of the view that answers last.
        ImageLoader.getInstance().loadIntoViewWithCallback(activity, base + "/slow.png", view,
                new ImageLoadCallback() {
                    @Override
                    public void onResult(Object result) {
                        slowDelivered.set(true);
                    }
                });
        ImageLoader.getInstance().loadIntoViewWithCallback(activity, base + "/fast.png", view,
                new ImageLoadCallback() {
                    @Override
                    public void onResult(Object result) {
                        fastDelivered.set(true);
                    }
                });
        waitUntil(fastDelivered::get);

        // The earlier image now comes; the main looper runs a while to let it be delivered.
        releaseSlow.countDown();
        // At most 30 rounds, each idling 100 ms of looper time and sleeping 50 ms of real time
        // (about 1.5 s of real time). This gives a late answer from a server thread time to be
        // posted and run. The loop stops early if the slow callback fires.
        for (int i = 0; i < 30 && !slowDelivered.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertFalse(slowDelivered.get());
        // A width of 10 means the bitmap came from /fast.png; a width of 20 would mean the earlier
        // load overwrote it.
        assertEquals(10, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Only the size matters; the pixels stay the image's default black.
     */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * The exact length is sent so the client can read the whole body. Closing the stream through
     * try-with-resources ends the exchange.
     */
    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
