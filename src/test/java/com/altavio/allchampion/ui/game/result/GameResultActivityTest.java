package com.altavio.allchampion.ui.game.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.content.Intent;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.SubmitGameBean;
import com.altavio.allchampion.frame.MyApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.LoopbackServer;

/**
 * The result of a round shows the right answers and the gold won, and for a signed-in user the
 * round counts for the game tasks, whose rewards pop up.
 */
@RunWith(RobolectricTestRunner.class)
public class GameResultActivityTest {

    private static LoopbackServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoopbackServer.forGames();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void resultShowsCountsAndFinishedTaskRewardPopsUp() throws Exception {
        MyApplication.ACCOUNT = "u1";
        MyApplication.CUSTORMERTYPE = "1";
        server.answers.put("/user/titleInfo", "{\"resultCode\":\"0000\",\"data\":{}}");
        server.answers.put("/task/updateTaskAndMedal", "{\"resultCode\":\"0000\",\"data\":{\"taskList\":[\"gold +30\"]}}");
        SubmitGameBean result = new SubmitGameBean();
        result.setTotalRightNum("8");
        result.setWinGold("20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameResultActivity.class).putExtra("second_key", result);
        GameResultActivity activity = Robolectric.buildActivity(GameResultActivity.class, intent).setup().get();

        assertEquals("恭喜你答对 8题,  获得金币  20  ", activity.tv1.getText().toString());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("gold +30", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        assertTrue(server.queries.get("/task/updateTaskAndMedal"), server.queries.get("/task/updateTaskAndMedal").contains("taskType=game"));
    }
}
