/*
 * Opens the task centre from the home's second row and checks its first page. It expects one
 * adapter page, an index text of 1/3, and "Sign in today" on the second item. One test takes the
 * second item's reward and waits for the gold text to update. The other opens the first item's
 * page for a result, then returns a cancelled result and waits for the list to reload.
 */
package com.altavio.allchampion.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testutil.Games;
import testutil.Screens;

/**
 * The task centre, opened from the module's home, lists the stand-in's tasks: a task ready to take
 * gives its reward and the list reloads; a task to do opens its page, and coming back reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest extends Games {

    /**
     * Both tests rely on this layout: a single adapter page whose second item is the sign-in task.
     */
    private static ViewGroup firstPage(TaskCenterActivity activity) throws Exception {
        waitUntil(() -> activity.viewPager.getAdapter() != null && activity.viewPager.getChildCount() > 0);
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertEquals("1/3", activity.indexIv.getText().toString());
        ViewGroup page = (ViewGroup) activity.viewPager.getChildAt(0);
        assertEquals("Sign in today", ((TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(2)).getText().toString());
        return page;
    }

    private static TaskCenterActivity open() throws Exception {
        Games.signIn(true);
        return Games.click(Games.tile(Games.home(), 1, 0));
    }

    @Test
    public void readyTaskRewardIsTakenAndListReloaded() throws Exception {
        TaskCenterActivity activity = open();
        // Clicking the second item takes its reward of 10 gold, and the gold shown after the
        // reload reaches 310.
        firstPage(activity).getChildAt(1).performClick();
        waitUntil(() -> Games.dialogSays("金币 +10"));
        waitUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains("310"));
    }

    @Test
    public void taskToDoOpensItsPageAndReturnReloads() throws Exception {
        TaskCenterActivity activity = open();
        firstPage(activity).getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.altavio.allchampion.ui.main.challenge.ChallengeActivity", opened.intent.getComponent().getClassName());
        assertEquals(TaskCenterActivity.EXECUTE_TASK, opened.requestCode);
        // Clearing the adapter lets the wait below detect that the reload set a new one.
        activity.viewPager.setAdapter(null);

        // Even a cancelled result from the task page leads to a reload.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> activity.viewPager.getAdapter() != null);
        // At least two task list requests are expected: the first load and the reload.
        assertTrue(gamestandin.GameStandIn.get().served().stream().filter(s -> s.startsWith("/task/list")).count() >= 2);
    }
}
