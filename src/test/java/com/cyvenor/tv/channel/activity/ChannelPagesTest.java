package com.cyvenor.tv.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.jump.view.IntentParseActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;

/**
 * A channel/detail link opens the channel page, which holds its channel fragment and asks the
 * server for the channel; the daily task page shows the task TaskManager hands it.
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

    @Test
    public void channelDetailLinkOpensTheChannelPage() throws Exception {
        // the app keeps the server config of the first stand-in it met: point it at this one
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
        String self = RuntimeEnvironment.getApplication().getPackageName();
        Uri link = Uri.parse("mgtvapp://channel/detail?vclassId=102&from=" + self);
        Screens.open(new Intent(Intent.ACTION_VIEW, link).setClassName(self, IntentParseActivity.class.getName()));
        ChannelActivity page = Screens.open(Screens.nextStarted());
        View channel = page.getSupportFragmentManager().findFragmentByTag("channel").getView();
        assertSame(page.findViewById(R.id.fragment_content), channel.getParent());
        LoopbackServer.waitUntil(() -> StandInServer.get().served().contains("/v1/inott/videoChannel/getModulesAndDatas 0"));
    }

    @Test
    public void dailyTaskPageShowsItsTask() {
        // the intent TaskManager.showTask sends for a task of the server's
        String task = "{\"taskId\":\"t1\",\"title\":\"Daily check-in\",\"name\":\"Ann\",\"signedDay\":2,"
                + "\"awardList\":[{\"numbs\":5,\"day\":1},{\"numbs\":10,\"day\":2}],"
                + "\"calenderList\":[{\"dayIndex\":1,\"state\":1},{\"dayIndex\":2,\"state\":0}]}";
        DailyTaskActivity page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DailyTaskActivity.class)
                .putExtra("page_jump_params", task));
        assertFalse(page.isFinishing());
        assertEquals("Daily check-in", Screens.texts(page.findViewById(R.id.daily_task_title)).get(0));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.daily_task_awards)).getAdapter().getItemCount());
    }
}
