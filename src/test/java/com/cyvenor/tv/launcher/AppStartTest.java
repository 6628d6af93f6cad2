/*
 * Drives a full start in Robolectric, from the launcher intent to the home, then opens a video and
 * the mini-game home. The test builds LauncherActivity, then repeatedly waits for the next started
 * intent and builds that activity, until OverseaChannelActivity appears or one shared deadline
 * passes. report and tree dump each screen's visible views into a report file; texts collects text
 * only, for assertions. waitForNextScreen and waitForTexts both alternate main-looper idling with
 * real sleeps, so results from background threads can land.
 */
package com.cyvenor.tv.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altavio.allchampion.ui.main.home.MainActivity;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.module.OverseaChannelActivity;
import com.cyvenor.tv.vod.activity.VodDynamicActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.jump3.SchemaJumpDispatcher;
import gamestandin.GameStandIn;
import standin.StandInServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * Starts the app as Android does, against the stand-in server, and follows each screen that opens:
 * the application's onCreate, LauncherActivity from the launcher intent, then the screens it opens
 * in turn. Each screen and the texts it shows are written to target/start-report.txt; a video
 * chosen on the home then opens its page, and the mini-game module's link opens its home, filled
 * from the game stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * One deadline, in milliseconds, for the whole chain of screens up to the home.
     */
    private static final long WAIT_MS = 20000;
    /** The default channel of the stand-in's catalogue and its first video (stubs/standin/data). */
    private static final String CHANNEL = "Featured";
    /**
     * Both names must match a whole text view's text exactly, since waitForTexts and the
     * assertions compare full strings.
     */
    private static final String VIDEO = "Harbour Lights";

    @BeforeClass
    public static void startServer() throws IOException {
        // The main server's value goes under the app.server property, and the game server's under
        // GameStandIn.PROPERTY.
        System.setProperty("app.server", StandInServer.start(0));
        System.setProperty(GameStandIn.PROPERTY, GameStandIn.start(0));
        StandInStart.takeKeys();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        GameStandIn.stop();
        System.clearProperty(GameStandIn.PROPERTY);
    }

    @Test
    public void launcherOpensTheHomeFilledFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, LauncherActivity.class.getName());
        StringBuilder report = new StringBuilder("application " + app.getClass().getName() + "\n");
        List<String> screens = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // end is fixed once, and every wait in the loop uses the time left until it, so the chain
        // cannot run past WAIT_MS in total.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            // Each screen is recorded before waiting, so the list always ends with the last
            // activity built.
            screens.add(activity.getClass().getName());
            // The report is written after the wait, so the tree shows the screen as it stood when
            // it started another screen or timed out.
            Intent next = waitForNextScreen(activity, end);
            report(report, activity);
            // If no screen starts before the deadline, the walk ends on the current activity.
            if (next == null) {
                break;
            }
            // The started intent's class is loaded and built with that same intent, so its extras
            // reach the new activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // On the home, the walk waits for both texts and stops without waiting for a further
            // start. The home is added to screens here because break skips the loop's own add.
            if (activity instanceof OverseaChannelActivity) {
                waitForTexts(activity, end, CHANNEL, VIDEO);
                screens.add(activity.getClass().getName());
                report(report, activity);
                break;
            }
        }
        // served lists what the server answered; it goes into the report and is checked for
        // entries containing "undecodable".
        report.append("served ").append(StandInServer.get().served()).append('\n');
        try (FileWriter out = new FileWriter("target/start-report.txt")) {
            out.write(report.toString());
        }
        System.out.println(report);
        // The last recorded screen must be the home; if the deadline ended the walk earlier, this
        // fails.
        assertEquals(OverseaChannelActivity.class.getName(), screens.get(screens.size() - 1));
        assertTrue(StandInServer.get().served().stream().noneMatch(s -> s.contains("undecodable")));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(VIDEO));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(CHANNEL));

        // Choosing a video of the home's "New series" row opens its page.
        ViewGroup rows = activity.findViewById(R.id.rvChannel);
        View video = null;
        // The last row whose texts contain "New series" is the one used, and the first item of its
        // rvHor list is clicked. If no row matches, video stays null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("New series")) {
                video = ((ViewGroup) rows.getChildAt(i).findViewById(R.id.rvHor)).getChildAt(0);
            }
        }
        assertTrue(video.performClick());
        // A fresh five-second deadline, separate from WAIT_MS.
        assertEquals(VodDynamicActivity.class.getName(), waitForNextScreen(activity, System.currentTimeMillis() + 5000)
                .getComponent().getClassName());

        // The mini-game module's link (as a page of the app jumps to it) opens its home, filled from the game server.
        SchemaJumpDispatcher.jumpByUrl("allchampion://home", "", "1");
        MainActivity games = Screens.open(Screens.nextStarted());
        waitForTexts(games, System.currentTimeMillis() + 10000, "300");
        report = new StringBuilder();
        report(report, games);
        // true appends the game screen's tree to the same report file instead of replacing it.
        try (FileWriter out = new FileWriter("target/start-report.txt", true)) {
            out.write(report.toString());
        }
        assertTrue(texts(games.getWindow().getDecorView()).contains("300"));
    }

    private static Intent waitForNextScreen(Activity activity, long end) throws InterruptedException {
        while (System.currentTimeMillis() < end) {
            // Each round idles 20 ms of main-looper time, then checks the activity's started
            // intents and then the application's, so starts made through either context are found.
            // The real sleep gives background threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // null means the deadline passed with no start recorded.
        return null;
    }

    private static void waitForTexts(Activity activity, long end, String... wanted) throws InterruptedException {
        // Stops once every wanted text is present or end passes; it never fails on timeout and
        // leaves that to the caller's assertions.
        while (System.currentTimeMillis() < end && !texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(wanted))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final idle runs anything still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void report(StringBuilder report, Activity activity) {
        report.append("screen ").append(activity.getClass().getName()).append('\n');
        tree(report, activity.getWindow().getDecorView(), "  ");
    }

    private static void tree(StringBuilder report, View view, String indent) {
        // A view that isn't VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        report.append(indent).append(view.getClass().getSimpleName());
        // Ids are printed by resource entry name where one resolves, and as the raw number when
        // the lookup throws.
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                report.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                report.append(" #").append(view.getId());
            }
        }
        // Views with empty text get no quoted part.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            report.append(" \"").append(((TextView) view).getText()).append('"');
        }
        report.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(report, group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Depth-first, parent before children; unlike tree, it checks no visibility, so hidden
        // views' texts are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
