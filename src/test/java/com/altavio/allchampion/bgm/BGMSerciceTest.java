package com.altavio.allchampion.bgm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Each track is started by its own intent; the service is destroyed after each, as the framework
 * does once an intent is handled, and a later track replaces the one playing.
 */
@RunWith(RobolectricTestRunner.class)
public class BGMSerciceTest {

    /** Starts the service with the track and returns the player once it plays it. */
    private static MediaPlayer play(String path) throws InterruptedException {
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<BGMSercice> controller = Robolectric.buildService(BGMSercice.class,
                new Intent().putExtra(BGMSercice.GBMNAME, path)).create().startCommand(0, 1);
        BGMSercice service = controller.get();
        waitUntil(() -> service.mMediaPlayer != null && source.equals(shadowOf(service.mMediaPlayer).getDataSource())
                && shadowOf(service.mMediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        MediaPlayer player = service.mMediaPlayer;
        controller.destroy();
        return player;
    }

    @Test
    public void aLaterTrackReleasesTheEarlierOne() throws Exception {
        MediaPlayer first = play("http://127.0.0.1/a.mp3");
        play("http://127.0.0.1/b.mp3");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
