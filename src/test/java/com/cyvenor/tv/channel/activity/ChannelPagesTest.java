package com.cyvenor.tv.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskEventBean;
import com.cyvenor.tv.channel.manager.TaskManager;
import com.cyvenor.tv.jump.view.IntentParseActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.userpay.UserPayManager;
import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;

/**
 * A channel/detail link opens the channel page, which holds its channel fragment and shows the
 * channel the server gives; a sign-in event opens the daily task page with the server's task.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void pointConfigAtServer() {
        // the app keeps the server config of the first stand-in it met: point it at this one
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
    }

    @Test
    public void channelDetailLinkOpensTheChannelPage() throws Exception {
        String self = RuntimeEnvironment.getApplication().getPackageName();
        Uri link = Uri.parse("mgtvapp://channel/detail?vclassId=102&from=" + self);
        Screens.open(new Intent(Intent.ACTION_VIEW, link).setClassName(self, IntentParseActivity.class.getName()));
        ChannelActivity page = Screens.open(Screens.nextStarted());
        View channel = page.getSupportFragmentManager().findFragmentByTag("channel").getView();
        assertSame(page.findViewById(R.id.fragment_content), channel.getParent());
        // the page is headed by the channel's title, and its row draws the titles of its videos
        Screens.waitForText(page, "Series");
        LoopbackServer.waitUntil(() -> Arrays.asList("Harbour Lights", "The Long Road North", "Kitchen Stories",
                "Paper Moon Garden").stream().allMatch(drawn(channel)::contains));
    }

    /** The daily sign-in event, as the task manager gets it, opens the daily task page. */
    private static DailyTaskActivity openDailyTaskPage() throws Exception {
        DailyTaskEventBean.Event event = new DailyTaskEventBean.Event();
        event.setConfKey("daily_sign");
        TaskManager.INSTANCE.handleEvent(event);
        LoopbackServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.open(Screens.nextStarted());
    }

    @Test
    public void signInEventOpensTheDailyTaskPage() throws Exception {
        DailyTaskActivity page = openDailyTaskPage();
        assertEquals("Daily check-in", Screens.texts(page.findViewById(R.id.daily_task_title)).get(0));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.daily_task_awards)).getAdapter().getItemCount());
    }

    @Test
    public void loginFromTheReminderHandsTheTaskOnOnce() throws Exception {
        DailyTaskActivity page = openDailyTaskPage();
        // not logged in: signing leads to the login reminder
        page.findViewById(R.id.daily_task_sign_in_btn).performClick();
        SignInLoginRemindActivity remind = Screens.open(Screens.nextStarted());
        // the user opens the login, comes back without logging in, and opens it again
        remind.findViewById(R.id.daily_task_sign_in_btn).performClick();
        remind.findViewById(R.id.daily_task_sign_in_btn).performClick();
        // the login pages it started
        while (Screens.nextStarted() != null) {
        }
        try {
            UserPayManager.getInstance().postUserInfoChange(new UserInfo());
            LoopbackServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Thread.sleep(1000);
            int shown = 0;
            for (Intent next = Screens.nextStarted(); next != null; next = Screens.nextStarted()) {
                shown++;
            }
            assertEquals(1, shown);
        } finally {
            UserPayManager.getInstance().postUserInfoChange(null);
        }
    }

    /** The texts the visible views under the view draw, each view on its own (Robolectric's canvas records them). */
    private static List<String> drawn(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(drawn(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            view.draw(canvas);
            for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
                out.add(shadowOf(canvas).getDrawnTextEvent(i).text);
            }
        }
        return out;
    }
}
