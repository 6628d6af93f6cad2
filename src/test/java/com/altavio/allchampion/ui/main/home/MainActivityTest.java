package com.altavio.allchampion.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.userpay.UserPayManager;
import testutil.LoopbackServer;

/**
 * The game module's home page loads from the game server (a loopback server here) and its tiles
 * open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static LoopbackServer server;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoopbackServer.forGames();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        server.answers.clear();
        server.queries.clear();
        UserPayManager.getInstance().postUserInfoChange(null);
        MyApplication.ACCOUNT = "guest7";
        MyApplication.CUSTORMERTYPE = "0";
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static String tiles(int count, String link) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"linkUrl\":\"").append(link).append("\",\"imgPath\":\"/t.png\"}");
        }
        return sb.append("]").toString();
    }

    private MainActivity start(String tileLink) {
        server.answers.put("/home/page", "{\"resultCode\":\"0000\",\"data\":{\"account\":\"guest42\",\"customerType\":\"0\","
                + "\"globalMusic\":{\"name\":\"main\",\"musicFile\":\"/m.mp3\"},"
                + "\"usersInfoDTO\":{\"gold\":\"120\"},"
                + "\"firstList\":" + tiles(3, tileLink) + ",\"secondList\":" + tiles(3, tileLink) + ",\"thirdList\":"
                + tiles(7, tileLink) + ",\"bottomList\":" + tiles(15, tileLink) + "}}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void homePageLoadBindsUserTitleTipsAndGuestAccount() throws Exception {
        server.answers.put("/home/messageTips", "{\"resultCode\":\"0000\",\"data\":true}");
        MainActivity activity = start("com.altavio.allchampion.ui.about.AboutProductActivity");
        waitUntil(() -> activity.findViewById(R.id.tagView).getVisibility() == View.VISIBLE);

        assertEquals("120", ((TextView) activity.findViewById(R.id.gtv)).getText().toString());
        assertTrue(server.queries.get("/home/page"), server.queries.get("/home/page").contains("account=guest7"));
        assertEquals("guest42", LoginInfoUtils.getVisitUserName(activity));
        Intent music = shadowOf(activity).getNextStartedService();
        assertEquals(MyApplication.archiveUrl() + "/m.mp3", music.getStringExtra("default_key"));
    }

    @Test
    public void guestSignInIsBoundAndSignOutIgnored() throws Exception {
        server.answers.put("/user/bindMgtvUser", "{\"resultCode\":\"0000\",\"data\":{}}");
        start("com.altavio.allchampion.ui.about.AboutProductActivity");
        UserPayManager.getInstance().postUserInfoChange(null);
        UserInfo user = new UserInfo();
        user.setUuid("u9");
        UserPayManager.getInstance().postUserInfoChange(user);
        waitUntil(() -> "u9".equals(MyApplication.ACCOUNT));

        assertEquals("1", MyApplication.CUSTORMERTYPE);
        assertTrue(server.queries.get("/user/bindMgtvUser").contains("uuid=u9"));
    }

    @Test
    public void guestTileOfOldChargePageAsksForLogin() throws Exception {
        MainActivity activity = start("com.altavio.allchampion.ui.main.charge.ChargeActivity");
        final ViewGroup row = (ViewGroup) activity.scrollViewContent.getChildAt(0);
        waitUntil(() -> row.getChildAt(0).getTag(R.drawable.icon) != null);

        row.getChildAt(0).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(login), login.getDataString().startsWith("mgtvapp://user/login?from="));
    }

    @Test
    public void tileOfNormalGameFetchesQuestionsThenOpensGame() throws Exception {
        server.answers.put("/game/normalGameList", "{\"resultCode\":\"0000\",\"data\":{\"answerList\":[{}]}}");
        MainActivity activity = start("com.altavio.allchampion.ui.about.AboutProductActivity");
        waitUntil(() -> server.queries.containsKey("/home/page"));
        HomePageinfoResponse.HomePageBean.FirstListBean tile = new HomePageinfoResponse.HomePageBean.FirstListBean();
        tile.setLinkUrl("com.altavio.allchampion.ui.game.picgame.PicGame1Activity");
        tile.setDescription("{\"cateGoryType\":\"1\",\"cateGoryId\":\"5\",\"showType\":\"2\",\"answerMode\":\"3\","
                + "\"medalVarietyId\":\"m9\"}");
        activity.presenter.skipNewPage(tile);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(tile.getLinkUrl(), game.getComponent().getClassName());
        assertEquals("normal", game.getStringExtra("type"));
        assertTrue(server.queries.get("/game/normalGameList"), server.queries.get("/game/normalGameList").contains("cateGoryId=5"));
    }
}
