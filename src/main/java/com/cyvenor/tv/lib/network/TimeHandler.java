/*
 * Keeps a server-corrected clock and serves it through DateUtils. startTimer registers the
 * singleton as the time provider and requests server time. Each positive response resets the base
 * values, schedules the next request one hour later on mHandler, and starts a one-second ticker
 * thread the first time. getCurrentTime chooses between the device clock's elapsed time and the
 * ticker, and destroy stops both.
 */
package com.cyvenor.tv.lib.network;

import android.os.Handler;
import android.os.Message;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.model.SystemTimeModel;
import com.cyvenor.tv.lib.network.request.SysTimeRequest;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import java.util.Date;

import app.util2.DateUtils;

import log.Logger;

/**
 * Description 系统时间
 */

public class TimeHandler implements DateUtils.TimeProvider {
    private static final String TAG = "TimeHandler";

    private static final int MESSAGE_UPDATE = 1;
    private static final int COUNT_TIME = 1000;
    /**
     * 计算的系统时间与服务器时间误差间隔或小于10s,即在10000ms内
     */
    private static final int REASONABLE_TIME_DIFF = 10000;
    private static final int UPDATE_TIME = 60 * 60 * 1000;// 1 hours

    private static TimeHandler sTimeHandler;

    /**
     * Each MESSAGE_UPDATE re-runs the server time request, whose success path calls updateTime
     * again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPDATE) {
                mSysTimeRequest.execute();
            }
        }
    };

    private boolean mTimeSwitch;
    private boolean mIsStartTimeTask;
    /**
     * Captured together in updateTime: the server base time in milliseconds and the
     * DateUtils.systemTime reading at that moment.
     */
    private long mServiceUpdateTime;
    private long mSystemUpdateTime; //服务器更新时间时的系统时间
    private long mCurrentTime; //服务器时间更新后，每隔1秒会将服务器时间进行加1秒更新，供系统使用
    private Thread mTimerThread;

    private SysTimeRequest mSysTimeRequest = new SysTimeRequest(new ResponseCallback() {
        @Override
        public void onFailure(ErrorObject errorObject, String reason) {
            Logger.info(TAG, "system request failure, reason:" + reason);
        }

        @Override
        public void onSuccess(NetworkResult result) {
            Logger.info(TAG, "system time:" + result.getData());
            if (result.getData() == null) {
                return;
            }
            // The cast assumes the payload is a SystemTimeModel; updateTime drops non-positive
            // times.
            long time = ((SystemTimeModel) result.getData()).getTime();
            updateTime(time);
        }
    }, new MgtvParameterWrapper());

    private TimeHandler() {}

    public static synchronized TimeHandler getInstance() {
        if (sTimeHandler == null) {
            sTimeHandler = new TimeHandler();
        }
        return sTimeHandler;
    }

    private void setCurrentTime(long currentTime) {
        // Uses the same lock as the ticker's increment, so a new base and a tick never interleave.
        synchronized (TimeHandler.class) {
            mCurrentTime = currentTime;
        }
    }

    private void startTimeTask() {
        mTimerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs until destroy clears mTimeSwitch; an interrupted sleep falls
                // through the catch, so one more second is added before the switch is checked
                // again.
                while (mTimeSwitch) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (TimeHandler.class) {
                        mCurrentTime += COUNT_TIME;
                    }
                }
            }
        });
        mTimerThread.start();
    }

    private void updateTime(long systemTime) {
        if (systemTime <= 0) {
            return;
        }
        // Clears any queued refresh so only one hourly message is pending.
        mHandler.removeCallbacksAndMessages(null);
        // The server value is in seconds: for 5 s the base becomes 5,000 + 1,000 = 6,000 ms, which
        // also seeds mCurrentTime; the next request is scheduled only here.
        try {
            //系统时间加1秒为服务器给的系统当前时间
            mServiceUpdateTime = new Date(systemTime * 1000).getTime() + COUNT_TIME;
            //当前系统时间
            mSystemUpdateTime = DateUtils.systemTime();
            //设置当前时间供系统使用
            setCurrentTime(mServiceUpdateTime);
            Logger.info(TAG, "currentTime:" + mCurrentTime);
            //定时1小时执行一次
            mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE, UPDATE_TIME);
            // The ticker starts once; later updates only reset its value through setCurrentTime.
            if (!mIsStartTimeTask) {
                mTimeSwitch = true;
                startTimeTask();
                mIsStartTimeTask = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mTimeSwitch = false;
        // Clearing the flag lets the next updateTime start a new ticker thread.
        mIsStartTimeTask = false;
        // mTimerThread is null if no positive time ever arrived, so the resulting exception is
        // caught and logged.
        try {
            mTimerThread.interrupt();
        } catch (Exception e) {
            Logger.debug("TimeHandler", e.getMessage());
        }
    }

    /**
     * 获取当前系统时间
     */
    @Override
    public long getCurrentTime() {
        // Until the first positive server time, the device clock is returned unchanged.
        if (mCurrentTime <= 0) {
            return System.currentTimeMillis();
        }
        //如果在10s误差内，即是可以信任的时间，那么认为系统时间的转动是正常的
        long systemTimeDiff = DateUtils.systemTime() - mSystemUpdateTime;
        long serviceTimeDiff = mCurrentTime - mServiceUpdateTime;

        // Example: systemTimeDiff 3,600,000 and serviceTimeDiff 3,596,000 differ by 4,000, so base
        // plus system elapsed is returned; if the device clock jumps a minute, the 60,000 gap
        // selects the ticker value.
        boolean isSystemTimeCanTrust = Math.abs(systemTimeDiff - serviceTimeDiff) <= REASONABLE_TIME_DIFF;

        Logger.debug(TAG,
                "systemTimeDiff：" + systemTimeDiff + ",serviceTimeDiff：" + serviceTimeDiff + ",是否可以用系统时间差进行矫正：" + isSystemTimeCanTrust);
        return isSystemTimeCanTrust ? mServiceUpdateTime + systemTimeDiff : mCurrentTime;
    }


    /**
     * Registration comes before the request, so callers get System.currentTimeMillis until a
     * response lands.
     */
    public void startTimer() {
        DateUtils.registerTimeProvider(this);
        mSysTimeRequest.execute();
    }
}
