package com.altavio.allchampion.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The game module's home page loads from the game server (a loopback server here) and the tiles it
 * binds open their pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

    private static HttpServer server;
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final Map<String, String> queries = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.put(path, String.valueOf(exchange.getRequestURI().getQuery()));
            String body = answers.getOrDefault(path, "{\"resultCode\":\"9999\",\"resultMsg\":\"none\"}");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(MyApplication.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty(MyApplication.SERVER_PROPERTY);
    }

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        answers.clear();
        queries.clear();
        MyApplication.ACCOUNT = "guest7";
        MyApplication.CUSTORMERTYPE = "0";
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String tiles(int count, String link) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"linkUrl\":\"").append(link).append("\",\"imgPath\":\"/t").append(i)
                    .append(".png\"}");
        }
        return sb.append("]").toString();
    }

    private static String homePage(String link) {
        return "{\"resultCode\":\"0000\",\"data\":{\"account\":\"guest42\",\"customerType\":\"0\",\"bgImgPath\":\"/bg.png\","
                + "\"globalMusic\":{\"name\":\"main\",\"musicFile\":\"/m.mp3\"},"
                + "\"usersInfoDTO\":{\"levelName\":\"Novice\",\"gold\":\"120\",\"diamond\":\"7\"},"
                + "\"firstList\":" + tiles(7, link) + ",\"secondList\":" + tiles(7, link) + ",\"thirdList\":" + tiles(7, link)
                + ",\"bottomList\":" + tiles(15, link) + "}}";
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void homePageLoadBindsUserTitleTipsAndGuestAccount() throws Exception {
        answers.put("/home/page", homePage(UserCenterActivityName.NAME));
        answers.put("/home/messageTips", "{\"resultCode\":\"0000\",\"data\":true}");
        MainActivity activity = start();
        final TextView gold = (TextView) activity.findViewById(R.id.gtv);
        waitUntil(() -> activity.findViewById(R.id.tagView).getVisibility() == View.VISIBLE);

        assertEquals("120", gold.getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.dtv)).getText().toString());
        assertTrue(queries.get("/home/page"), queries.get("/home/page").contains("account=guest7"));
        assertEquals("guest42", LoginInfoUtils.getVisitUserName(activity));
        assertEquals("guest42", MyApplication.ACCOUNT);
        Intent music = shadowOf(activity).getNextStartedService();
        assertEquals(MyApplication.archiveUrl() + "/m.mp3", music.getStringExtra("default_key"));
    }

    @Test
    public void guestTileOfOldChargePageAsksForLogin() throws Exception {
        answers.put("/home/page", homePage("com.altavio.allchampion.ui.main.charge.ChargeActivity"));
        MainActivity activity = start();
        MyLinearLayout rows = activity.scrollViewContent;
        waitUntil(() -> ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(0).getTag(R.drawable.icon) != null);

        ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        assertTrue(login.getDataString(), login.getDataString().startsWith("mgtvapp://user/login?from="));
    }

    @Test
    public void tileOfNormalGameFetchesQuestionsThenOpensGame() throws Exception {
        answers.put("/home/page", homePage(UserCenterActivityName.NAME));
        answers.put("/game/normalGameList", "{\"resultCode\":\"0000\",\"data\":{\"answerList\":[{}]}}");
        MainActivity activity = start();
        waitUntil(() -> queries.containsKey("/home/page"));
        HomePageinfoResponse.HomePageBean.FirstListBean tile = new HomePageinfoResponse.HomePageBean.FirstListBean();
        tile.setLinkUrl("com.altavio.allchampion.ui.game.picgame.PicGame1Activity");
        tile.setDescription("{\"cateGoryType\":\"1\",\"cateGoryId\":\"5\",\"showType\":\"2\",\"answerMode\":\"3\","
                + "\"medalVarietyId\":\"m9\"}");
        activity.presenter.skipNewPage(tile);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(tile.getLinkUrl(), game.getComponent().getClassName());
        assertEquals("normal", game.getStringExtra("type"));
        assertTrue(queries.get("/game/normalGameList"), queries.get("/game/normalGameList").contains("cateGoryId=5"));
    }

    private static final class UserCenterActivityName {
        static final String NAME = "com.altavio.allchampion.ui.user.UserCenterActivity";
    }
}
