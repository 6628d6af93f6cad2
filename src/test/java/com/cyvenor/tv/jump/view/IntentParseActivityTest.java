/*
 * Checks that links of the app's scheme resolve to IntentParseActivity through the manifest, and
 * that opening it starts the named page. resolved() asks the package manager which activity takes
 * a link and copies the link with that activity set explicitly, so Screens.open can start it.
 */
package com.cyvenor.tv.jump.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.altavio.allchampion.util.AppActivityStackManger;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.cyvenor.tv.live.activity.LiveFullModeActivity;
import com.cyvenor.tv.personal.activity.UserLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * Links of the app's own scheme, as the game module or another app sends them, are taken by the
 * link page, which opens the page they name.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentParseActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The link as the system hands it on: to the screen whose filter in the manifest takes it. */
    private static Intent resolved(Intent link) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no screen takes " + link.getData(), info);
        // The copy keeps the link's action and data, with the component set from the resolved
        // package and class name.
        return new Intent(link).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @Test
    public void theGamesLoginPromptOpensTheLoginPage() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The bare activity is pushed on AppActivityStackManger's stack before showLogin, so there
        // is an activity on the stack when the login link is sent.
        AppActivityStackManger.getInstance().addActivity(game);
        LoginInfoUtils.showLogin();
        // The intent showLogin started must resolve to IntentParseActivity, and opening it must
        // then start UserLoginActivity.
        Intent link = resolved(Screens.nextStarted());
        assertEquals(IntentParseActivity.class.getName(), link.getComponent().getClassName());
        Screens.open(link);
        assertEquals(UserLoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLiveLinkOpensTheLivePlayer() {
        String self = RuntimeEnvironment.getApplication().getPackageName();
        // The from parameter names this app's own package.
        Screens.open(resolved(new Intent(Intent.ACTION_VIEW, Uri.parse("mgtvapp://live/carousel/player/full?from=" + self))));
        assertEquals(LiveFullModeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
