package com.altavio.allchampion.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altavio.allchampion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Screens;

/**
 * A tile's web page opens in the module's web screen; a link to another page of its site opens
 * there too, a link to another site does not (its scripts would reach the screen's bridge).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityActTest {

    @Test
    public void linksOpenOnlyOnThePagesOwnSite() {
        WebActivityAct page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), WebActivityAct.class)
                .putExtra("default_key", "https://games.example.com/rules.html"));
        WebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "https://games.example.com/prizes.html");
        assertEquals("https://games.example.com/prizes.html", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://www.example.org/news.html");
        assertEquals("https://games.example.com/prizes.html", shadowOf(web).getLastLoadedUrl());
    }
}
