package com.altavio.allchampion.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.frame.MyApplication;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testutil.LoopbackServer;

/**
 * The task centre lists the tasks five to a page: a finished task's reward is taken, an unfinished
 * one opens its page, and coming back from it reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {

    private static LoopbackServer server;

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
        MyApplication.ACCOUNT = "u1";
        MyApplication.CUSTORMERTYPE = "1";
        StringBuilder tasks = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            tasks.append(i == 0 ? "" : ",").append("{\"id\":\"t").append(i).append("\",\"taskName\":\"task").append(i)
                    .append("\",\"taskState\":").append(i % 3)
                    .append(",\"linkUrl\":\"com.altavio.allchampion.ui.lottery.LotteryMainActivtiy\"}");
        }
        server.answers.put("/task/list", "{\"resultCode\":\"0000\",\"data\":{\"list\":[" + tasks + "]}}");
        server.answers.put("/task/takeGift", "{\"resultCode\":\"0000\",\"resultMsg\":\"gold +5\"}");
        server.queries.clear();
    }

    private static ViewGroup firstPage(TaskCenterActivity activity) throws Exception {
        waitUntil(() -> activity.viewPager.getAdapter() != null);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals("1/6", activity.indexIv.getText().toString());
        waitUntil(() -> activity.viewPager.getChildCount() > 0);
        return (ViewGroup) activity.viewPager.getChildAt(0);
    }

    @Test
    public void finishedTaskRewardIsTakenAndListReloaded() throws Exception {
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        ViewGroup page = firstPage(activity);
        server.queries.clear();

        page.getChildAt(1).performClick();
        waitUntil(() -> server.queries.containsKey("/task/list") && ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.text) instanceof TextView
                        && "gold +5".equals(((TextView) d.findViewById(R.id.text)).getText().toString())));
        assertTrue(server.queries.get("/task/takeGift"), server.queries.get("/task/takeGift").contains("id=t1"));
    }

    @Test
    public void unfinishedTaskOpensItsPageAndReturnReloads() throws Exception {
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        firstPage(activity).getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.altavio.allchampion.ui.lottery.LotteryMainActivtiy", opened.intent.getComponent().getClassName());
        assertEquals(TaskCenterActivity.EXECUTE_TASK, opened.requestCode);
        server.queries.clear();

        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> server.queries.containsKey("/task/list"));
    }
}
