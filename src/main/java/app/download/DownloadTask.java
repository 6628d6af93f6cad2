package app.download;

/**
 * A download request handed to the player manager; it carries nothing of its own.
 */
public interface DownloadTask {
}
