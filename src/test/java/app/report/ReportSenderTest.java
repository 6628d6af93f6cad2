/*
 * Each test sends reports through the ReportSender singleton to a loopback HttpServer. The server
 * records every request as one string of the form "METHOD|content-type|query|body". Assertions
 * split that string on '|', so index 2 is the query. The server thread appends to received while
 * the test thread polls it, which is why a CopyOnWriteArrayList is used. A server is created for
 * each test and stopped after it, so received starts empty every time.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.sdk.reporter.http.parameter.MFocusParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.AppContextHolder;
import app.util2.InfoManager;
import testutil.LoopbackServer;

/**
 * Reports reach the report server: a page view in the url or as a form POST, a signed report as a
 * JSON POST; a report without url or parameters is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportSenderTest {
    private HttpServer server;
    private String url;
    /** Each request as "METHOD|content-type|query|body". */
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        // The application context is installed before any report is sent.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body is read in full before the response is sent, so each request's body is
            // recorded completely.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A missing Content-Type header or a missing query is concatenated as the text "null".
            // The form POST assertion relies on this.
            received.add(exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
                    + "|" + exchange.getRequestURI().getRawQuery() + "|" + body);
            // -1 as the length means no response body; close then ends the exchange.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The context "/" matches every path, so /dispatcher.do reaches the recording handler.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatcher.do";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * cpn, staytime and lot are the three values that the assertions look for in the query, form
     * or JSON.
     */
    private static PageViewParams pageView() {
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn("home");
        builder.setStaytime("5");
        builder.setLot("2");
        return builder.build();
    }

    @Test
    public void pageViewGoesAsQueryOrForm() throws Exception {
        ReportSender.getInstance().sendGet(url, pageView());
        // Waiting for the first request before sending the second keeps received in a fixed order:
        // GET first, POST second.
        LoopbackServer.waitUntil(() -> received.size() == 1);
        ReportSender.getInstance().sendPost(url, pageView(), false);
        LoopbackServer.waitUntil(() -> received.size() == 2);

        // the report client posts every request; a GET report keeps its parameters in the url too
        String get = received.get(0);
        assertTrue(get, get.split("\\|")[2].contains("cpn=home"));
        String post = received.get(1);
        // The "null" query shows that the form POST carries its parameters only in the body.
        assertTrue(post, post.startsWith("POST|application/x-www-form-urlencoded; charset=UTF-8|null|"));
        assertTrue(post, post.contains("cpn=home") && post.contains("staytime=5") && post.contains("lot=2"));
    }

    @Test
    public void signedReportGoesAsJson() throws Exception {
        ReportSender.getInstance().sendPost(url, pageView(), true);
        LoopbackServer.waitUntil(() -> received.size() == 1);

        String post = received.get(0);
        assertTrue(post, post.startsWith("POST|application/json"));
        // The recorded prefix "POST|application/json...|null|" has no '{', so the first '{' starts
        // the JSON body.
        String json = post.substring(post.indexOf('{'));
        assertEquals("home", JSON.parseObject(json).getString("cpn"));
        assertEquals("5", JSON.parseObject(json).getString("staytime"));
    }

    @Test
    public void focusReportNamesTheSourcePage() throws Exception {
        InfoManager.getInstance().setInfo(new InfoManager.DeviceData.Builder().setBrand("brandX").setDeviceModel("modelY").build());
        InfoManager.getInstance().setPageInfo(new BaseConfig.PageInfo.Builder().setPageName("B")
                .setFromPageName("A").setFromPageId("channel-7").build());
        ReportSender.getInstance().sendGet(url, new MFocusParams(null, "1", "2", "title", null, "channel-7",
                null, null, "m1", "mt", "channel-7", "A", null, null, null, "rpt"));
        LoopbackServer.waitUntil(() -> received.size() == 1);

        // Wrapping the query in '&' makes each check match a whole pair: "&fpn=A&" would not match
        // "fpn=AB".
        String query = "&" + received.get(0).split("\\|")[2] + "&";
        assertTrue(query, query.contains("&act=mfocus&") && query.contains("&fpn=A&") && query.contains("&fpid=channel-7&"));
    }

    @Test
    public void reportWithoutUrlOrParamsIsDropped() throws Exception {
        // An empty url, null parameters and a null url: none of these three may produce a request.
        ReportSender.getInstance().sendGet("", pageView());
        ReportSender.getInstance().sendGet(url, null);
        ReportSender.getInstance().sendPost(null, pageView(), true);
        // A marker sent last; once it arrives, 200 ms more gives any of the earlier three time to
        // show up.
        ReportSender.getInstance().sendGet(url + "?last=1", pageView());
        LoopbackServer.waitUntil(() -> received.size() == 1);
        Thread.sleep(200);

        assertEquals(1, received.size());
        // "|last=1&" shows the query starts with the url's own parameter, with the report's
        // parameters appended after it.
        assertTrue(received.get(0), received.get(0).contains("|last=1&"));
    }
}
