/*
 * Groups the callback interfaces the library's users implement, together with FrameClock, the
 * value an OnFrameListener receives. Each interface is set on its own, as MgtvMediaPlayer does for
 * info, string info, frame and A/V play. The callbacks that return boolean hand an answer back to
 * the caller; MgtvMediaPlayer returns its info listener's answer, or false when none is set.
 * FrameClock starts with every field at -1, so checkValid can tell which fields a clock actually
 * carried.
 */
package com.rallerel.media.player;

import android.os.Bundle;

/**
 * The callbacks that the player library reports to its users. MediaPlayerCore adapts the
 * MediaPlayerApi callbacks of the active player into these.
 */
public interface MgtvPlayerListener {

    /**
     * A frame clock from the native player. clock_type says which fields it carries; a field that
     * was not sent or failed to parse holds -1.
     */
    class FrameClock {
        /**
         * checkValid takes the type as an argument and never reads clock_type, so a caller
         * validating a received clock passes clock_type in itself.
         */
        public int clock_type = -1;
        public long tTimeMs = -1L;
        public long ptsMs = -1L;
        public long cTimeMs = -1L;
        public long pkt_pts = -1L;
        public long vframe_time = -1L;
        public long startPts = -1L;
        public long endPts = -1L;
        public long seekSerial = -1L;

        /** True when every field that clock type type carries was set. */
        public boolean checkValid(int type) {
            // Only non-negativity is tested, so 0 counts as set. Example: a type 2 clock with
            // pkt_pts 4000, startPts 3000 and endPts 6000 is valid; if endPts is still -1, it is
            // not. Any type outside 0 to 6 yields false.
            switch (type) {
                case 1:
                    // Type 1 is the only type that does not need pkt_pts.
                    return tTimeMs >= 0 && ptsMs >= 0 && cTimeMs >= 0;
                case 0:
                case 6:
                    return pkt_pts >= 0 && vframe_time >= 0;
                case 2:
                case 4:
                case 5:
                    return pkt_pts >= 0 && startPts >= 0 && endPts >= 0;
                case 3:
                    // Type 3 needs the type 0 and 6 fields plus seekSerial.
                    return pkt_pts >= 0 && vframe_time >= 0 && seekSerial >= 0;
                default:
                    return false;
            }
        }
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion(int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    interface OnInfoStringListener {
        boolean onInfo(int what, String extra);
    }

    interface OnWarningListener {
        void onWarning(int what, String tag, String msg, Object extra);

        void onTsSkip(String url, int rangeStart, int rangeEnd);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnBufferingTimeoutListener {
        boolean onBufferingTimeout(int timerType, int source);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnSwitchSourceListener {
        void onSwitchSourceInfo(String url, int what, int extra);

        void onSwitchSourceComplete(String url, int what, int extra);

        void onSwitchSourceFailed(String url, int what, int extra);
    }

    interface OnPlayerEventListener {
        void onInfo(int eventType, int arg1);
    }

    interface OnSourceNetHandledListener {
        void onSourceNetEvent(int event, Bundle bundle);

        boolean onSourceNetCtrl(int event, Bundle bundle);
    }

    interface OnSourceFlowHandledListener {
        void onSourceFlowInfoEvent(int what, Bundle bundle);
    }

    interface OnGetFrameImageListener {
        void onGetFrameImageStatus(int what, int extra);

        void onGetFrameImageInfo(int what, int extra, String path);
    }

    interface OnRecordVideoListener {
        void onRecordVideoErr(int err, int status);

        void onRecordVideoInfo(int what, int percent);
    }

    interface OnFrameListener {
        /**
         * Read fields only after checkValid passes for the clock's type, since unsent fields hold
         * -1.
         */
        void onVFrameClockCome(FrameClock clock);
    }

    interface OnAVPlayListener {
        void onAVPauseOrPlay(boolean paused);
    }
}
