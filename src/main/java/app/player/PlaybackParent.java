package app.player;

/**
 * The play list that a PlaybackItem belongs to.
 */
public interface PlaybackParent {
}
