package testutil;

import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.cyvenor.tv.adapter.userpay.userinfo.UserInfoManager;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import app.jump3.SchemaJumpDispatcher;
import app.userpay.UserPayManager;
import gamestandin.GameStandIn;
import standin.StandInServer;

/**
 * The game module against its stand-in: both stand-ins run (app.server and allchampion.server) around
 * each test class that extends this, the module is entered as the app enters it (the
 * allchampion://home link) and its tiles are chosen.
 */
public abstract class Games {

    @BeforeClass
    public static void start() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
        System.setProperty(GameStandIn.PROPERTY, GameStandIn.start(0));
    }

    @AfterClass
    public static void stop() {
        StandInServer.stop();
        GameStandIn.stop();
        System.clearProperty(StandInServer.PROPERTY);
        System.clearProperty(GameStandIn.PROPERTY);
    }

    /**
     * The homes a test opened are left, as the user leaves them (MainActivity.onDestroy): their
     * presenters no longer wait for a sign-in, so a later test's sign-in binds its guest once, and
     * no late bind of theirs reaches that test.
     */
    @After
    public void leaveHomes() {
        UserInfoManager.getInstance().deleteObservers();
    }

    /** Signs in with the app stand-in's user (null: signs out), as the user centre reports it. */
    public static void signIn(boolean signedIn) {
        UserInfo user = null;
        if (signedIn) {
            user = new UserInfo();
            user.setUuid("standin-user-1");
            user.setTicket("standin-ticket-1");
        }
        UserPayManager.getInstance().postUserInfoChange(user);
    }

    /** The module's home, opened by the allchampion://home link and filled from the stand-in. */
    public static MainActivity home() throws InterruptedException {
        MyApplication.ACCOUNT = null;
        MyApplication.CUSTORMERTYPE = "0";
        SchemaJumpDispatcher.jumpByUrl("allchampion://home", "", "1");
        MainActivity home = Screens.open(Screens.nextStarted());
        waitUntil(() -> tile(home, 0, 0).getTag(R.drawable.icon) != null);
        return home;
    }

    /** Tile i of home row r. */
    public static View tile(MainActivity home, int row, int i) {
        ViewGroup rows = home.findViewById(R.id.scrollViewContent);
        return ((ViewGroup) rows.getChildAt(row)).getChildAt(i);
    }

    /** Clicks the view and opens the screen that the click starts. */
    public static <T extends Activity> T click(View view) throws InterruptedException {
        view.performClick();
        return next();
    }

    /** Waits for the next screen that the app starts, and opens it. */
    public static <T extends Activity> T next() throws InterruptedException {
        Activity[] next = new Activity[1];
        waitUntil(() -> {
            android.content.Intent intent = Screens.nextStarted();
            if (intent != null) {
                next[0] = Screens.open(intent);
            }
            return next[0] != null;
        });
        @SuppressWarnings("unchecked")
        T t = (T) next[0];
        return t;
    }

    /** Whether a dialog of the module that shows the text has been shown. */
    public static boolean dialogSays(String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.text) instanceof TextView
                && text.equals(((TextView) d.findViewById(R.id.text)).getText().toString()));
    }
}
