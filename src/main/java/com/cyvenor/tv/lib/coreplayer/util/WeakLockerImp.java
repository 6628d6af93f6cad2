/*
 * Holds a single screen-waking wake lock for playback, as a singleton implementing
 * WeakLockControl. acquireWeakLock creates and acquires a lock only while none is stored.
 * releaseWeakLock releases a held lock and clears the field, so the next acquire builds a fresh
 * one.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import player.WeakLockControl;

import app.util2.AppContextHolder;

import log.Logger;

/**
 * 播放时持有的唤醒锁, 点亮屏幕并保持唤醒
 */
public enum WeakLockerImp implements WeakLockControl {
    INSTANCE;

    private static final String TAG = "WeakLockerUtil";

    private PowerManager.WakeLock mWakeLock = null;

    @Override
    public void acquireWeakLock() {
        acquireWeakLockInternal();
    }

    @Override
    public void releaseWeakLock() {
        releaseWakeLockInternal();
    }

    @SuppressLint("WakelockTimeout")
    private void acquireWeakLockInternal() {
        Context context = AppContextHolder.getAppContext();
        // Without a context or PowerManager, nothing is acquired and no error is raised.
        if (null == mWakeLock && null != context) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (null != powerManager) {
                // FULL_WAKE_LOCK keeps the screen on, ACQUIRE_CAUSES_WAKEUP turns it on at
                // acquire, and ON_AFTER_RELEASE keeps it on briefly after release. The acquire()
                // call has no timeout, so the lock is held until released.
                mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, WeakLockerImp.class.getSimpleName());
                mWakeLock.acquire();
                Logger.d(TAG, "Acquiring wake lock success");
            }
        }
    }

    private void releaseWakeLockInternal() {
        if (null != mWakeLock && mWakeLock.isHeld()) {
            mWakeLock.release();
            mWakeLock = null;
            Logger.d(TAG, "Release wake lock success");
        }
    }

}
