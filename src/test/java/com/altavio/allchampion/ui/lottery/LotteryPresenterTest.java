package com.altavio.allchampion.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;


import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.taskprovider.LotteryTaskMediaProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.LoopbackServer;
import testutil.Recorder;

/**
 * The lottery loads its gifts, and a draw spins the border round the grid until it stops on the
 * gift that the server drew, then shows a win or a loss.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryPresenterTest {

    private static LoopbackServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoopbackServer.forGames();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static String gifts() {
        StringBuilder sb = new StringBuilder("{\"resultCode\":\"0000\",\"data\":{\"bgImgPath\":\"/bg.png\",\"list\":[");
        for (int i = 0; i < 10; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"giftImgPath\":\"/g").append(i).append(".png\"}");
        }
        return sb.append("]}}").toString();
    }

    @Test
    public void drawStopsOnServersGiftAndShowsWin() throws Exception {
        MyApplication.ACCOUNT = "u1";
        MyApplication.CUSTORMERTYPE = "1";
        server.answers.put("/lottery/giftList", gifts());
        server.answers.put("/lottery/draw", "{\"resultCode\":\"0000\",\"data\":{\"gift_index\":3,\"is_lottery\":true}}");
        Recorder view = new Recorder();
        view.intAnswer = 10;
        LotteryPresenter presenter = new LotteryPresenter(view.as(ITaskAndMedalView.class), LotteryTaskMediaProvider.INSTANCE, 8,
                view.as(LotteryContract.View.class, ITaskAndMedalView.class));
        presenter.start();
        waitUntil(() -> view.calls.contains("setBackground " + MyApplication.archiveUrl() + "/bg.png"));
        presenter.startPlay();
        waitUntil(() -> view.calls.stream().anyMatch(call -> call.startsWith("pop")));

        assertEquals("popWin " + MyApplication.archiveUrl() + "/g3.png", view.calls.get(view.calls.size() - 1));
        assertEquals("showCheckBorder 3", view.calls.get(view.calls.size() - 2));
        assertTrue(server.queries.get("/lottery/draw"), server.queries.get("/lottery/draw").contains("lotteryId=8"));
    }
}
