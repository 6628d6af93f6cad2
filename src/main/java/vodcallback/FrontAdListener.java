package vodcallback;

import callback2.AdResultAdapter;

/**
 * Front-ad results for the VOD player, which also pauses and resumes the video around the ad.
 */
public abstract class FrontAdListener extends AdResultAdapter {
    public abstract void onResumeVideo();

    public abstract void onPauseVideo();
}
