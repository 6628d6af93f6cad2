/*
 * Runs one authorization job at a time for the current video and passes its outcome to a
 * VodDataListener. startAuth releases any previous job and starts a new one. updateAuthConfig and
 * updateAuthQuality act on the running job. Each AuthCallback remembers the job it was made for,
 * so results from a replaced or released job are dropped.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.app.Activity;

import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.vod.data.model.CDNF1PenetrateData;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import app.job.base.EpgJobListener;
import app.job.base.JobResult;
import app.job.AuthJob;
import callback2.VodDataListener;
import log.Logger;

public class AuthJobController {
    private Activity activity;
    private AuthJob authJob;
    private VodDataListener authCallback;

    public AuthJobController(Activity activity, VodDataListener authCallback) {
        this.activity = activity;
        this.authCallback = authCallback;
    }

    public void release() {
        if (authJob != null) {
            authJob.release();
        }
        // Clearing the reference is what isReleased checks, and it makes callbacks from the old
        // job stale.
        authJob = null;
    }

    public void startAuth(VideoInfoModel videoInfoModel, IPlayConfig playConfig, QualityInfo currentQuality) {
        if (videoInfoModel == null) {
            Logger.debug("AuthJobController", "doAuth data is null -----");
            return;
        }
        // Replaces any previous job. AuthCallback ignores results from jobs that are no longer current.
        release();
        AuthCallback callback = new AuthCallback();
        authJob = new AuthJob(activity, videoInfoModel, playConfig, callback);
        // The job reference is set before run, so results delivered during run already pass the
        // identity check in onJobDone.
        callback.job = authJob;
        authJob.setBitStream2(currentQuality);
        authJob.run();
    }

    /**
     * Does nothing when no job exists, including after release.
     */
    public void updateAuthConfig(IPlayConfig playConfig, QualityInfo currentQuality) {
        if (authJob != null) {
            authJob.start(playConfig, currentQuality);
        }
    }

    public boolean isReleased() {
        return authJob == null;
    }

    public void updateAuthQuality(QualityInfo quality, boolean reAuth) {
        if (authJob != null) {
            // Does nothing when no job exists; otherwise passes the quality and the reAuth flag to
            // the running job.
            authJob.restart(quality, reAuth);
        }
    }

    public class AuthCallback implements EpgJobListener {
        private AuthJob job;

        @Override
        public void onJobDone(JobResult jobResult) {
            // Drops results after release, and results from a job that a later startAuth has
            // replaced.
            if (isReleased() || job != authJob) {
                return;
            }
            // status 3 marks a failed auth job
            if (jobResult.getStatus() == 3) {
                if (authCallback != null) {
                    authCallback.onVodInfo(jobResult.getError());
                } else {
                    Logger.error("AuthJobController", "on AuthJob Failed:" + jobResult);
                }
                return;
            }
            if (jobResult.getResult() != null) {
                Logger.debug("AuthJobController", "onJobDone authModel : " +
                        jobResult.getResult().toString());
                if (authCallback != null) {
                    // A successful result is cast to AuthModel before it is forwarded.
                    authCallback.onAuthResult((AuthModel) jobResult.getResult());
                }
            } else {
                Logger.debug("AuthJobController", "onJobDone getResult is null error : " +
                        jobResult.getError().toString());
            }
        }

        public void onPenetrateDataReceived(CDNF1PenetrateData cdnfPenetrateData) {
            // Like onJobDone, this forwards only before release().
            if (isReleased() || authCallback == null) {
                return;
            }
            authCallback.onPenetrateData(cdnfPenetrateData);
        }
    }
}
