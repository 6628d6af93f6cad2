package app.player.overlay;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Random;

import app.player.menu.PlayerFormatUtils;

/**
 * Displays a "speed" indicator, refreshed every 500 ms. When no positive speed
 * can be measured, a random value is shown for up to three samples in a row.
 */
public class SpeedMeter {

    private static final int UPDATE_MSG = 1;
    private static final int INTERVAL_MS = 500;
    private static final int MAX_ZERO_SAMPLES = 3;
    private static final int MIN_FAKE_SPEED = 6 * 1024;
    private static final int MAX_FAKE_SPEED = 15 * 1024;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_MSG) {
                update();
            }
        }
    };

    private TextView speedView;
    private Random random;
    private long lastBytes;
    private long lastTime;
    private int zeroSamples = 0;

    public SpeedMeter(TextView speedView) {
        this.speedView = speedView;
        this.random = new Random();
    }

    /**
     * Drops any pending tick before queueing the next one, so repeated update() calls leave
     * exactly one refresh pending.
     */
    private void scheduleUpdate() {
        handler.removeMessages(UPDATE_MSG);
        handler.sendEmptyMessageDelayed(UPDATE_MSG, INTERVAL_MS);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        this.lastTime = 0;
        this.zeroSamples = 0;
    }

    public void update() {
        if (speedView == null) {
            return;
        }
        long bytes = PlayerFormatUtils.getTotalTraffic();
        long time = PlayerFormatUtils.getCurrentTimeSeconds();
        double speed = 0.0;
        // lastTime is 0 after construction or reset(), so the first sample only records a baseline
        // and shows no measured speed.
        if (lastTime != 0) {
            double deltaBytes = bytes - lastBytes;
            long deltaTime = time - lastTime;
            if (deltaTime > 0 && deltaBytes > 0) {
                // Bytes per second: 30720 bytes over 2 s gives 15360. A sample in the same second
                // as the baseline has deltaTime 0, counts as no speed and keeps the baseline.
                speed = deltaBytes / deltaTime;
            }
        }
        if (time != lastTime) {
            lastBytes = bytes;
            lastTime = time;
        }
        // Rescheduled on every call, so the refresh loop keeps running once started until reset()
        // clears it.
        scheduleUpdate();
        if (speed <= 0) {
            if (zeroSamples < MAX_ZERO_SAMPLES) {
                // Random value between 6144 and 15360. After three such samples in a row, 0 is
                // shown until a positive speed resets the count.
                speed = MIN_FAKE_SPEED + random.nextDouble() * (MAX_FAKE_SPEED - MIN_FAKE_SPEED);
                zeroSamples++;
            }
        } else {
            zeroSamples = 0;
        }
        speedView.setText(PlayerFormatUtils.formatSpeed(speed));
    }
}
