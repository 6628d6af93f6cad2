/*
 * Plays one archive video. initWidget reads a relative path from the intent, joins it to the
 * archive base URL and starts playback, and the lifecycle callbacks pause and then stop that same
 * VideoView.
 */
package com.altavio.allchampion.ui.game.videogame;

import android.widget.VideoView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;

/**
 * Video screen of the games: plays the archive video whose path comes in the extra default_key
 * and closes when it ends.
 */
public class VideoGameActvitiy extends MyBaseActivity {
    VideoView videoView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_videogame);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        videoView = findViewById(R.id.videoView);
        String path = getIntent().getStringExtra("default_key");
        // Without the extra nothing is played, and the screen stays open until the user leaves it.
        if (path != null) {
            // The listener is set before start, so the screen closes as soon as playback finishes
            // and the user returns to the caller.
            videoView.setOnCompletionListener(mp -> finish());
            videoView.setVideoPath(MyApplication.archiveUrl() + path);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
