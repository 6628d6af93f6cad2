package app.player;

/**
 * A video that has been fetched to the device, as the download callbacks report it.
 */
public class VideoFile {
}
