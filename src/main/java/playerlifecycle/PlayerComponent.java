/*
 * Player contract tied to activity lifecycle callbacks: it is set up with init, given a video
 * model, and torn down with release.
 */
package playerlifecycle;

import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;

import lifecycle.ActivityLifecycle;

public interface PlayerComponent extends ActivityLifecycle {
    void init();

    void setVideoModel(IBasicVideoModel model);

    void release();
}
