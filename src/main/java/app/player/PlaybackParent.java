package app.player;

/**
 * The play list that a PlaybackItem belongs to.
 */
public interface PlaybackParent {
    /** Where the list keeps the item's file. */
    String getSavePath();
}
