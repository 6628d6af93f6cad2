/*
 * Initialises the P2P manager in the app's cache directory, clears it and initialises it again,
 * expecting 0 as the first value of both init results.
 */
package com.cyvenor.p2pmanager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cyvenor.p2pmanager.Disunity.DisunityYfP2pManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Yunfan P2P manager can be set up again after it was cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class YfP2pManagerTest {

    @Test
    public void initsAgainAfterClear() {
        Context context = RuntimeEnvironment.getApplication();
        String dir = context.getCacheDir().getPath();
        P2pManager p2p = new DisunityYfP2pManager();
        assertEquals(0, (int) p2p.init(null, dir, dir, 100, 10, context).first);
        p2p.clear();
        // A second init after clear must return 0 again, so clear has to leave the manager able to
        // start anew.
        assertEquals(0, (int) p2p.init(null, dir, dir, 100, 10, context).first);
        assertEquals("stand-in", p2p.getVer());
    }
}
