/*
 * Builds the player core with type 3 on the Robolectric application, checks that it reports a
 * software decoder, and then releases it.
 */
package com.rallerel.media.player;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerCoreTest {

    @Test
    public void playerTypeThreePlaysOnTheSystemPlayer() {
        MediaPlayerCore core = new MediaPlayerCore(3, RuntimeEnvironment.getApplication());
        assertTrue(core.isSoftwareDecoder());
        core.release();
    }
}
