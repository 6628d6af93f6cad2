package com.altavio.allchampion.bgm;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.support.annotation.Nullable;

import java.io.IOException;

/**
 * onHandleIntent only stores the path and starts a new thread, so it returns at once while
 * playback runs on that thread. The service is destroyed once the intent is handled, so the player
 * and the request count are shared by its instances: the next intent's service replaces the track.
 */
public class BGMSercice extends IntentService {

    static MediaPlayer mMediaPlayer;

    public static final String GBMNAME = "GBMNAME";

    public BGMSercice() {
        super("BGM");
    }

    private String tStringExtra;

    private static volatile int mRequest;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        tStringExtra = intent.getStringExtra(GBMNAME);
        new BGMThread("bgm").start();
    }

    public class BGMThread extends HandlerThread {

        private final String mPath = tStringExtra;

        private final int mSeq = ++mRequest;

        public BGMThread(String name) {
            super(name);
        }

        /**
         * run is overridden, so this thread never prepares a Looper. prepare() blocks it until the
         * source is ready, and playback loops until release.
         */
        @Override
        public void run() {
            synchronized (BGMSercice.class) {
                if (mSeq != mRequest) {
                    return;
                }
                try {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setDataSource(mPath);
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                }
            }
        }
    }
}
