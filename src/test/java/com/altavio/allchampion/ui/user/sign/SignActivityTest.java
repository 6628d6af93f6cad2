/*
 * Drives the sign-in grid opened from a home tile against the game server that Games signs in to.
 * It checks that the third cell is today's and that the earlier cells start disabled. Signing
 * today makes the missed second cell clickable, making that one up disables it, and the fourth
 * cell stays shown but disabled.
 */
package com.altavio.allchampion.ui.user.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.widget.TextView;

import com.altavio.allchampion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.Games;

/**
 * The seven-day sign from the home shows the stand-in's days: today's cell signs and is marked,
 * and a missed earlier day can then be made up.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest extends Games {

    @Test
    public void todaySignsThenAMissedDayIsMadeUp() throws Exception {
        Games.signIn(true);
        SignActivity sign = Games.click(Games.tile(Games.home(), 1, 2));
        // Waits for the content view to carry a tag before reading any cell, so the assertions run
        // on the bound days rather than racing the load.
        waitUntil(() -> sign.contentView.getTag() != null);
        assertEquals("今天", ((TextView) sign.fday3.getChildAt(2)).getText().toString());
        assertEquals("10 gold", ((TextView) sign.fday2.getChildAt(2)).getText().toString());
        // Both earlier days start disabled; the second becomes clickable only after today is
        // signed, which the wait below checks.
        assertFalse(sign.fday1.isEnabled());
        assertFalse(sign.fday2.isEnabled());

        sign.fday3.performClick();
        // One wait covers the dialog text and both enable states, since the dialog and the cell
        // updates may land in either order.
        waitUntil(() -> Games.dialogSays("签到成功 20 gold") && !sign.fday3.isEnabled() && sign.fday2.isEnabled());
        sign.fday2.performClick();
        waitUntil(() -> Games.dialogSays("补签成功 10 gold") && !sign.fday2.isEnabled());
        assertTrue(sign.fday4.getVisibility() == android.view.View.VISIBLE && !sign.fday4.isEnabled());
    }
}
