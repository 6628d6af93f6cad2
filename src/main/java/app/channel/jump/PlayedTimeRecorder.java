/*
 * Counts whole seconds of playback in a static total and schedules a mid-roll ad task on the main
 * thread for when that total reaches a set mark. setFixMidAd stores the task and the mark, and
 * through scheduleFixMidAd it also starts timing by setting lastStartTime. getPlayedTime folds
 * elapsed whole seconds into the total and reschedules. pauseRecording folds in the rest and stops
 * timing, and resetPlayedTime zeroes the total and reschedules if timing is on.
 */
package app.channel.jump;

import app.util2.DateUtils;
import app.util2.HandlerUtils;

import log.Logger;

public class PlayedTimeRecorder  {
    private final  int  unitMs=1000;
    private  int midAdTime;
    private long  lastStartTime;
    private Runnable fixMidAdTask;
    /**
     * Static, so the total is shared by every instance.
     */
    private static  int  playedTime;


    private void addPlayedTime(int seconds) {
        playedTime += seconds;
        Logger.d("PlayedTimeRecorder", "addTime, seconds:" + seconds + ",mPlayedTime:" + playedTime);
    }

    private  void  scheduleFixMidAd(){
        // The delay is the seconds left until the mark: a mark of 300 with 120 played gives 180,
        // posted as 180000 ms. Past the mark the value is negative, which Handler treats as no
        // delay.
        int delayTime = midAdTime - playedTime;
        if (fixMidAdTask != null && midAdTime!=0) {
            // This is the only place timing starts. With no task or a zero mark, nothing is
            // scheduled and lastStartTime stays as it was.
            lastStartTime=DateUtils.now();
            HandlerUtils.getMainHandler().removeCallbacks(fixMidAdTask);
            Logger.d("PlayedTimeRecorder", "delay dealShowFixMidAd, delayTime:" + delayTime + ",mPlayedTime:" + playedTime);
            HandlerUtils.getMainHandler().postDelayed(fixMidAdTask, delayTime * unitMs);
        }
    }

    public long getPlayedTime() {
        if (lastStartTime > 0) {
            // Long division truncates, so only whole seconds count. For example, 2999
            // ms adds 2; the leftover 999 ms is kept for the next call.
            long elapsedSeconds = (DateUtils.now() - lastStartTime) / 1000;
            long resumeFrom = lastStartTime + elapsedSeconds * unitMs;
            addPlayedTime((int) elapsedSeconds);
            scheduleFixMidAd();
            // This must run after scheduleFixMidAd, which set lastStartTime to now; resetting it
            // to resumeFrom keeps the sub-second remainder.
            lastStartTime = resumeFrom;
        }
        return playedTime;
    }

    /**
     * 暂停计算播放时长
     */
    public void pauseRecording() {
        if (lastStartTime > 0) {
            addPlayedTime((int) Math.ceil(((DateUtils.now() - lastStartTime) / 1000)));
        }
        // Cleared so that later getPlayedTime calls add nothing until scheduling restarts timing.
        lastStartTime = 0;
    }

    /**
     * 取消任务
     */
    public void cancelFixMidAd(){
        HandlerUtils.getMainHandler().removeCallbacks(fixMidAdTask);
    }

    public void resetPlayedTime() {
        Logger.d("PlayedTimeRecorder", "resetPlayedTime");
        HandlerUtils.getMainHandler().removeCallbacks(fixMidAdTask);
        playedTime = 0;
        if (lastStartTime > 0) {
            scheduleFixMidAd();
        }
    }

    public void setFixMidAd(Runnable runnable, int fixTime) {
        fixMidAdTask = runnable;
        midAdTime = fixTime;
        scheduleFixMidAd();
    }
}
