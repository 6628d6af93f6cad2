/*
 * Keeps one looping MediaPlayer for background music, fed either by a start command carrying the
 * URL in the default_key extra or by the START_BGM_MUSIC broadcast. Both routes call play, which
 * skips a repeat of the current URL and otherwise releases the old player first; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.altavio.allchampion.bgm;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.altavio.allchampion.frame.MyApplication;

import templateview.ViewHelper;

/**
 * Plays the module's background music in a loop: the file whose URL comes in the extra
 * default_key, or, on the START_BGM_MUSIC broadcast, the home page's global music again.
 */
public class BGMMainService extends Service {
    private static final String TAG = "BGMMainService";
    public static final String START_BGM_MUSIC = "com.altavio.allchampion.bgm.START_BGM_MUSIC";

    private MediaPlayer mMediaPlayer;
    /**
     * Null whenever no player exists, so a URL that failed can be tried again.
     */
    private String currentUrl;

    private final BroadcastReceiver startReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MyApplication.globalMusic != null) {
                play(MyApplication.archiveUrl() + MyApplication.globalMusic.getMusicFile());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ViewHelper.registerReceiverCompat(startReceiver, new IntentFilter(START_BGM_MUSIC), this, false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("default_key") != null) {
            play(intent.getStringExtra("default_key"));
        }
        // If the process is killed, the system does not recreate the service for this command.
        return START_NOT_STICKY;
    }

    private void play(String url) {
        // Returns early on the current URL so a looping track is not restarted.
        if (url.equals(currentUrl) && mMediaPlayer != null) {
            return;
        }
        release();
        currentUrl = url;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // Playback starts only once asynchronous preparation ends, through the prepared
            // listener.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + url, e);
            // Clears both the player and the currentUrl set above.
            release();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        currentUrl = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(startReceiver);
        release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
