package com.altavio.allchampion.ui.user.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.frame.MyApplication;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.LoopbackServer;

/**
 * The seven-day sign-in: today's cell signs, a missed earlier day is made up once today is signed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private static LoopbackServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoopbackServer.forGames();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        server.answers.clear();
        server.queries.clear();
        MyApplication.ACCOUNT = "u1";
        MyApplication.CUSTORMERTYPE = "1";
    }

    private static SignActivity start(int todaySign, boolean signed) throws Exception {
        StringBuilder days = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            days.append(i == 1 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"name\":\"day").append(i).append("\"}");
        }
        server.answers.put("/sign/detail", "{\"resultCode\":\"0000\",\"data\":{\"todaySign\":" + todaySign + ",\"isSign\":" + signed
                + ",\"referSign\":[1,2,3,4,5],\"list\":[" + days + "]}}");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        waitUntil(() -> activity.contentView.getTag() != null);
        return activity;
    }

    private static boolean shown(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.text) instanceof TextView
                        && text.equals(((TextView) d.findViewById(R.id.text)).getText().toString()));
    }

    @Test
    public void todaysCellSignsAndShowsServersMessage() throws Exception {
        server.answers.put("/sign/sign", "{\"resultCode\":\"0000\",\"resultMsg\":\"gold +10\"}");
        SignActivity activity = start(3, false);
        assertEquals("今天", ((TextView) activity.fday3.getChildAt(2)).getText().toString());
        server.queries.clear();

        activity.fday3.performClick();
        waitUntil(() -> shown("gold +10") && server.queries.containsKey("/sign/detail"));
        assertTrue(server.queries.get("/sign/sign"), server.queries.get("/sign/sign").contains("id=103"));
    }

    @Test
    public void seventhDayOnceSignedOffersTheMissedDayToMakeUp() throws Exception {
        server.answers.put("/sign/lostSign", "{\"resultCode\":\"0000\",\"resultMsg\":\"made up\"}");
        SignActivity activity = start(7, true);
        assertFalse(activity.fday7.isEnabled());
        assertTrue(activity.fday6.isEnabled());
        assertFalse(activity.fday5.isEnabled());

        activity.fday6.performClick();
        waitUntil(() -> shown("made up"));
        assertTrue(server.queries.get("/sign/lostSign"), server.queries.get("/sign/lostSign").contains("id=106&todaySign=107"));
    }
}
