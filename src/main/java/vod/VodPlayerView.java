/*
 * A player component that adds a release2 call.
 */
package vod;

import playerlifecycle.PlayerComponent;

public interface VodPlayerView extends PlayerComponent {
    void release2();
}
