package play;

/**
 * What the player manager reports of the current play. Its callers read nothing from it yet.
 */
public class PlayInfo {
}
