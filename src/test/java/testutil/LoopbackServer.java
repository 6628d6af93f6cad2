package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A test's own server on the loopback address: it answers each path with the body put for it (a
 * failure code of the game server otherwise) and keeps the last query of each path.
 */
public class LoopbackServer {

    public static final String NOT_FOUND = "{\"resultCode\":\"9999\",\"resultMsg\":\"none\"}";

    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, String> queries = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LoopbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.put(path, String.valueOf(exchange.getRequestURI().getRawQuery()));
            byte[] bytes = answers.getOrDefault(path, NOT_FOUND).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Stops this server and the stand-in, and clears both properties.
     */
    public void stop() {
        server.stop(0);
        StandInServer.stop();
        System.clearProperty("allchampion.server");
        System.clearProperty(StandInServer.PROPERTY);
    }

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
