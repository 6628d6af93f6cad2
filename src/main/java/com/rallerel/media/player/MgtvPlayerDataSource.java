package com.rallerel.media.player;

/**
 * A source the app hands to the player itself, instead of a plain URL; path names it.
 */
public class MgtvPlayerDataSource {
    private final String path;

    public MgtvPlayerDataSource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
