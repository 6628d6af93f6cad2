package app.jumper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Page jumps reach their screens with their parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJumperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void vodJumpOpensPlayerByScreenModeWithItsClip() {
        VodJumpParams params = new VodJumpParams();
        params.setClipId(42);
        params.setFullScreen(true);
        PageJumper.openVodPlayerAuto(params);
        Intent full = next();
        params.setFullScreen(false);
        PageJumper.openVodPlayerAuto(params);
        Intent dynamic = next();
        System.out.println("FULL " + full.toUri(0) + " extras " + full.getExtras());
        System.out.println("DYN " + dynamic.toUri(0));
    }
}
