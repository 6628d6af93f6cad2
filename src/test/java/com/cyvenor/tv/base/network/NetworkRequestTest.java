/*
 * Runs NetworkRequest subclasses against a loopback HttpServer started fresh for each test. Its
 * /ok, /count and /fail contexts record what they receive and answer with JSON, a counter or a
 * 500. Each request's callback fills an AtomicReference, and waitFor idles the Robolectric main
 * looper until that reference is set, because Volley delivers callbacks on the main thread. The
 * cases cover parameter encoding, GET versus POST, error objects, multipart forms, retries over
 * backup addresses, the response cache keyed by parameters, and the multipart writer itself.
 */
package com.cyvenor.tv.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.network.FormParams;
import app.network.TimeoutRequest;
import app.util2.AppContextHolder;

/**
 * A request built from a parameter wrapper goes through Volley to a local test server, and the
 * parsed answer or an ErrorObject comes back to its callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkRequestTest {

    private HttpServer server;
    /**
     * The /ok handler writes what it last received into these three references; JUnit builds a new
     * instance for each test, so nothing carries over between tests.
     */
    private final AtomicReference<String> receivedBody = new AtomicReference<>();
    private final AtomicReference<String> receivedMethod = new AtomicReference<>();
    private final AtomicReference<String> receivedType = new AtomicReference<>();
    /**
     * Counts the requests that reached /count; the cache test uses it to show that a cached answer
     * never hit the server.
     */
    private final java.util.concurrent.atomic.AtomicInteger hits = new java.util.concurrent.atomic.AtomicInteger();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        // Binding port 0 on the loopback address takes any free port, which url() reads back, so
        // no fixed port is needed.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ok", exchange -> {
            receivedMethod.set(exchange.getRequestMethod());
            receivedType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            // The request body is read before the response is sent, and it is what the POST and
            // multipart tests inspect.
            receivedBody.set(readAll(exchange.getRequestBody()));
            byte[] answer = "{\"value\":\"42\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/count", exchange -> {
            readAll(exchange.getRequestBody());
            // Each hit answers with the next counter value, 1 for the first and 2 for the second,
            // so a repeated value shows the answer came from the cache.
            byte[] answer = ("{\"value\":\"" + hits.incrementAndGet() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/fail", exchange -> {
            byte[] answer = "broken".getBytes(StandardCharsets.UTF_8);
            // A 500 with a plain-text body lets the error test check both the status code and that
            // the raw body reaches onFailure.
            exchange.sendResponseHeaders(500, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once, and the next test's server binds a new port.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Loops until read returns -1, appending each chunk, so bodies longer than the 1 KB buffer
        // are read whole.
        while ((len = in.read(buffer)) >= 0) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    /**
     * Runs the main looper until the callback has been called or the time is up.
     */
    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        // The ten-second limit keeps a lost callback from hanging the test; the assertions after
        // waitFor then fail on the null result.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs the deliveries posted there, and the short sleep gives
            // the network thread time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static class ValueParams extends BaseParameterWrapper {
        @Override
        public BaseParameterWrapper combineParams() {
            // Covers a value that needs URL encoding, a number, and a null that buildParameter
            // leaves out; the parent's combineParams runs last.
            put("name", "a b");
            put("count", 3);
            put("empty", null);
            return super.combineParams();
        }
    }

    private static class ValueRequest extends NetworkRequest {
        private final String path;

        ValueRequest(String path, ResponseCallback callback, BaseParameterWrapper params) {
            super(callback, params);
            this.path = path;
        }

        @Override
        public String getRequestPath() {
            return path;
        }

        @Override
        public Object parseData(String rawString) {
            // Parses the answer as JSON and keeps its value field, so /ok yields the string 42 as
            // the result's data.
            return com.alibaba.fastjson.JSON.parseObject(rawString).getString("value");
        }
    }

    @Test
    public void buildParameterEncodesAndSkipsNullValues() {
        // The space becomes a plus, as in form encoding, and the null entry leaves no key at all.
        String params = new ValueParams().buildParameter();
        assertTrue(params, params.contains("name=a+b"));
        assertTrue(params, params.contains("count=3"));
        assertTrue(params, !params.contains("empty"));
    }

    @Test
    public void postRequestDeliversParsedAnswer() throws Exception {
        final AtomicReference<NetworkResult> success = new AtomicReference<>();
        final AtomicReference<ErrorObject> failure = new AtomicReference<>();
        new ValueRequest(url("/ok"), new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                success.set(result);
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                failure.set(error);
            }
        }, new ValueParams()).execute(NetworkRequest.HttpMethod.POST, false);

        // The POST carries the encoded parameters in its body, which the handler recorded and the
        // last assertion inspects.
        waitFor(success);
        assertNull(failure.get());
        assertNotNull(success.get());
        assertEquals("42", success.get().getData());
        assertEquals("POST", receivedMethod.get());
        assertTrue(receivedBody.get(), receivedBody.get().contains("name=a+b"));
    }

    @Test
    public void getRequestPutsParametersInUrl() throws Exception {
        final AtomicReference<NetworkResult> success = new AtomicReference<>();
        ValueRequest request = new ValueRequest(url("/ok"), new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                success.set(result);
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
            }
        }, new ValueParams());
        request.execute(NetworkRequest.HttpMethod.GET, false);

        waitFor(success);
        assertEquals("GET", receivedMethod.get());
        // For GET the parameters are appended to the request URL after a question mark.
        assertTrue(request.getRequestUrl(), request.getRequestUrl().contains("?"));
        assertEquals("42", success.get().getData());
    }

    @Test
    public void serverErrorDeliversErrorObject() throws Exception {
        final AtomicReference<ErrorObject> failure = new AtomicReference<>();
        final AtomicReference<String> body = new AtomicReference<>();
        new ValueRequest(url("/fail"), new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                body.set(responseBody);
                failure.set(error);
            }
        }, new ValueParams()).execute();

        // The plain execute() is used here, and the failing status must still reach onFailure
        // rather than onSuccess.
        waitFor(failure);
        assertNotNull(failure.get());
        // The error object carries the HTTP status and type 4 for this 500, and the raw body is
        // handed to the callback beside it.
        assertEquals(500, failure.get().getStatusCode());
        assertEquals(4, failure.get().getErrorType());
        assertEquals("broken", body.get());
    }

    @Test
    public void formParamsGoAsMultipartBody() throws Exception {
        final AtomicReference<NetworkResult> success = new AtomicReference<>();
        // FormParams makes the request go out as multipart/form-data, which the content type and
        // body checks below confirm.
        FormParams params = new FormParams();
        params.put("title", "hello");
        final String path = url("/ok");
        new TimeoutRequest(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                success.set(result);
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
            }
        }, params) {
            @Override
            public String getRequestPath() {
                return path;
            }

            @Override
            public Object parseData(String rawString) {
                // Returning the raw string makes the unparsed JSON the result's data.
                return rawString;
            }
        }.execute(NetworkRequest.HttpMethod.POST, false);

        waitFor(success);
        assertEquals("{\"value\":\"42\"}", success.get().getData());
        // The boundary is generated, so only the prefix of the header is compared.
        assertTrue(receivedType.get(), receivedType.get().startsWith("multipart/form-data; boundary="));
        // Each part has a name header, a blank line, the value and a line break, all separated by
        // CRLF.
        assertTrue(receivedBody.get(), receivedBody.get().contains("name=\"title\"\r\n"));
        assertTrue(receivedBody.get(), receivedBody.get().contains("\r\n\r\nhello\r\n"));
    }

    @Test
    public void failedAddressIsRetriedAtTheNextOne() throws Exception {
        // The retry paths list the dead address first and the live one second; the request must
        // end on the live URL, as getRequestUrl shows.
        final String deadUrl = deadUrl();
        final String liveUrl = url("/ok");
        ValueRequest request = fetchWithRetryPaths(deadUrl, java.util.Arrays.asList(deadUrl, liveUrl));
        assertEquals(liveUrl, request.getRequestUrl());
    }

    /**
     * With a single retry path, the first retry must already reach the live server, since no other
     * address is listed.
     */
    @Test
    public void singleBackupAddressIsTriedWhenTheFirstIsDown() throws Exception {
        // one backup address beside the primary one, as ConfigRequest lists it
        fetchWithRetryPaths(deadUrl(), java.util.Collections.singletonList(url("/ok")));
    }

    private static String deadUrl() throws java.io.IOException {
        // Binding port 0 and closing the socket at once leaves a local port with nothing
        // listening, so connections to it are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        return "http://127.0.0.1:" + closed.getLocalPort() + "/ok";
    }

    /** Requests deadUrl with the given retry paths and waits for the live one's answer. */
    private ValueRequest fetchWithRetryPaths(String deadUrl, final java.util.List<String> retryPaths)
            throws Exception {
        final AtomicReference<NetworkResult> success = new AtomicReference<>();
        final AtomicReference<ErrorObject> failure = new AtomicReference<>();
        ValueRequest request = new ValueRequest(deadUrl, new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                success.set(result);
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                failure.set(error);
            }
        }, new ValueParams()) {
            @Override
            public java.util.List<String> getRetryPaths() {
                return retryPaths;
            }
        };
        // Two retries are allowed, and the test relies on the live address being reached within
        // them.
        request.mMaxRetryCount = 2;
        request.execute();

        waitFor(success);
        // No failure callback may fire along the way: the dead attempts must be absorbed by the
        // retries.
        assertNull(failure.get());
        assertEquals("42", success.get().getData());
        return request;
    }

    /**
     * Each call builds a new request whose only parameter is name, with a one-minute cache period
     * and the execute flag set to true, and returns the data its callback got.
     */
    private Object fetchCached(final String name) throws Exception {
        final AtomicReference<NetworkResult> success = new AtomicReference<>();
        new ValueRequest(url("/count"), new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                success.set(result);
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
            }
        }, new BaseParameterWrapper() {
            @Override
            public BaseParameterWrapper combineParams() {
                put("name", name);
                // Returns this without calling super.combineParams, so name alone makes up the
                // parameters.
                return this;
            }
        }) {
            @Override
            public long getCachePeriod() {
                return 60000;
            }
        }.execute(NetworkRequest.HttpMethod.POST, true);
        waitFor(success);
        return success.get().getData();
    }

    @Test
    public void cachedPostIsAnsweredFromCachePerParameters() throws Exception {
        // Trace: the first a reaches the server, hits becomes 1 and the answer is 1; the second a
        // is answered from the cache, still 1 with no new hit; b is new, so hits becomes 2 and the
        // answer is 2.
        assertEquals("1", fetchCached("a"));
        assertEquals("1", fetchCached("a"));
        assertEquals("2", fetchCached("b"));
        assertEquals(2, hits.get());
    }

    @Test
    public void multipartBodyHoldsEachPartBetweenBoundaries() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes one string part straight to a stream, without any request, to check the framing
        // Part produces.
        Part.sendParts(out, new Part[]{new StringPart("title", "hello")});
        String body = out.toString("UTF-8");
        assertTrue(body, body.startsWith("--" + Part.getBoundary() + "\r\n"));
        assertTrue(body, body.contains("Content-Disposition: form-data; name=\"title\""));
        assertTrue(body, body.contains("\r\n\r\nhello\r\n"));
        // The closing delimiter is the boundary with two trailing dashes, after the last part.
        assertTrue(body, body.endsWith("--" + Part.getBoundary() + "--\r\n"));
    }
}
