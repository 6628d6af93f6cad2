package com.altavio.allchampion.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.ui.main.ranklist.RankListActivity;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.cyvenor.tv.history.PlayHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jump3.SchemaJumpDispatcher;
import gamestandin.GameStandIn;
import testutil.Games;
import testutil.Screens;

/**
 * The module's home, entered by its link, fills from the game server (the stand-in): a guest gets
 * an account of its own, the title, the message tip and the music; a guest who signs in is bound;
 * the order tile asks a guest to sign in; a link opens the module's screen it names, and no screen
 * outside the module; the about page shows the server's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Games {

    @Test
    public void guestHomeFillsWithTitleTipAndMusic() throws Exception {
        Games.signIn(false);
        MainActivity home = Games.home();
        // Waits for the tag view to show before reading the gold text and the account.
        waitUntil(() -> home.findViewById(R.id.tagView).getVisibility() == View.VISIBLE);

        assertEquals("300", ((TextView) home.findViewById(R.id.gtv)).getText().toString());
        assertTrue(MyApplication.ACCOUNT, MyApplication.ACCOUNT.startsWith("guest"));
        assertEquals(MyApplication.ACCOUNT, LoginInfoUtils.getVisitUserName(home));
        Intent music = shadowOf(home).getNextStartedService();
        // The next started service carries the music track in its default_key extra, a path under
        // the archive URL.
        assertEquals(MyApplication.archiveUrl() + "/music/main.mp3", music.getStringExtra("default_key"));
    }

    @Test
    public void guestWhoSignsInIsBound() throws Exception {
        Games.signIn(false);
        Games.home();
        // Keeps the guest account the home created, so the bind request can be matched after
        // signing in.
        String guest = MyApplication.ACCOUNT;
        Games.signIn(true);
        waitUntil(() -> "standin-user-1".equals(MyApplication.ACCOUNT));

        assertEquals("1", MyApplication.CUSTORMERTYPE);
        // The bind request names the guest account kept above together with the new user's uuid.
        assertTrue(GameStandIn.get().served().contains("/user/bindMgtvUser?account=" + guest + "&uuid=standin-user-1&customerType=0"));
    }

    @Test
    public void guestOrderTileAsksToSignIn() throws Exception {
        Games.signIn(false);
        MainActivity home = Games.home();
        Games.tile(home, 3, 0).performClick();

        Intent login = Screens.nextStarted();
        // For a guest, the order tile starts a login link instead of the order page.
        assertTrue(String.valueOf(login), login.getDataString().startsWith("mgtvapp://user/login?from="));
    }

    @Test
    public void linkOpensTheModulesScreenItNamesAndNoOther() throws Exception {
        Games.signIn(false);
        // Clears the account so the link starts from a state with no account.
        MyApplication.ACCOUNT = null;
        MyApplication.CUSTORMERTYPE = "0";
        // skipPage names the class of a screen to open from the home, here the module's rank list.
        SchemaJumpDispatcher.jumpByUrl("allchampion://home?skipPage=" + RankListActivity.class.getName(), "", "1");
        MainActivity home = Screens.open(Screens.nextStarted());
        // Waits until the first tile has its icon tag before checking which screen was started.
        waitUntil(() -> Games.tile(home, 0, 0).getTag(R.drawable.icon) != null);
        assertEquals(RankListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        SchemaJumpDispatcher.jumpByUrl("allchampion://home?skipPage=" + PlayHistoryActivity.class.getName(), "", "1");
        MainActivity other = Screens.open(Screens.nextStarted());
        waitUntil(() -> Games.tile(other, 0, 0).getTag(R.drawable.icon) != null);
        // A class outside the module gets no started intent.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void aboutShowsTheServersPicture() throws Exception {
        Games.signIn(false);
        Games.click(Games.home().findViewById(R.id.aboutProduct));
        waitUntil(() -> GameStandIn.get().served().contains("/archive/img/about.png"));
    }
}
