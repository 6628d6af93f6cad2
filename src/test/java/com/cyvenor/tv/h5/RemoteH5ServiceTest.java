package com.cyvenor.tv.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.cyvenor.tv.h5.bean.JsExposeObjectWrapper;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.jump.view.IntentParseActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;

/**
 * A web page opened by an app/full link asks the app for the play URL of a video through its
 * script bridge; the page's bound service fetches it and hands it back to the page. A jump the page
 * asks for goes to the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteH5ServiceTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void pageGetsThePlayUrlOfTheVideoItNames() throws Exception {
        WebView web = openPage();

        // the page asks for episode 2 of the first video (partId 12): getVodPlayUrl(videoId, isExclusive, index, cb)
        JsExposeObjectWrapper bridge = (JsExposeObjectWrapper) shadowOf(web).getJavascriptInterface("dalnorixExt");
        bridge._execAndroidFunc("getVodPlayUrl", "[{\"type\":\"number\",\"value\":\"12\"},{\"type\":\"number\",\"value\":\"0\"},"
                + "{\"type\":\"number\",\"value\":\"0\"},{\"type\":\"callback\",\"value\":\"onUrl\"}]");
        // the answer goes to the page's callback as a script call with the URL of episode v1e2 (its first definition)
        LoopbackServer.waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("v1e2_sd.mp4"));
    }

    @Test
    public void pageJumpOpensTheAppsOwnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebView web = openPage();

        // the page sends the user to the app's channel page
        JsExposeObjectWrapper bridge = (JsExposeObjectWrapper) shadowOf(web).getJavascriptInterface("dalnorixExt");
        bridge.sendIntent("", "{\"jumpUri\":\"mgtvapp://channel/detail?vclassId=102\"}");
        // the jump goes to this app, which handles its own links
        Intent jump = Screens.nextStarted();
        assertEquals("mgtvapp://channel/detail?vclassId=102&from=" + app.getPackageName(), jump.getDataString());
        assertEquals(app.getPackageName(), jump.getPackage());
        assertEquals(IntentParseActivity.class.getName(), jump.resolveActivity(app.getPackageManager()).getClassName());
    }

    /** Opens the stand-in's page by an app/full link, as another app would, and gives its web view. */
    private static WebView openPage() {
        Application app = RuntimeEnvironment.getApplication();
        // the system binds the page to the service the manifest declares
        Intent service = new Intent(app, RemoteH5Service.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, RemoteH5Service.class),
                Robolectric.buildService(RemoteH5Service.class).create().get().onBind(service));
        Uri link = Uri.parse("mgtvapp://app/full?url=" + Uri.encode(StandInServer.get().baseUrl() + "page.html")
                + "&from=" + app.getPackageName());
        Screens.open(new Intent(Intent.ACTION_VIEW, link).setClassName(app, IntentParseActivity.class.getName()));
        BaseWebActivity page = Screens.open(Screens.nextStarted());
        return page.findViewById(R.id.webview);
    }
}
