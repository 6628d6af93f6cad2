package com.rallerel.media.player.options;

/**
 * Render settings of the player views.
 */
public class RenderConfig {

    /** Options a render view is made with; none are set yet. */
    public static class RenderOptions {
    }
}
