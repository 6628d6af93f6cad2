package com.rallerel.media.widget;

import com.rallerel.media.player.subtitle.SubtitleSource;

/**
 * Side-loaded subtitles of a video view.
 */
public interface ISubtitle {

    /** Tells whether a subtitle source could be shown. */
    interface SubtitleCallback {
        void onSuccess(SubtitleSource source);

        void onError(SubtitleSource source);
    }
}
