/*
 * Mutable holder for the task and media details returned by getTaskInfo. Most public fields start
 * empty or zero, while the error, state, path and size fields keep Java defaults.
 */
package datasource;

public class PlayerInfo2 {

    public String title = "";
    public int width = 0;
    public int height = 0;
    public String codec = "";
    public String audioCodec = "";
    public boolean isLive = false;
    public long duration = 0;
    public long position = 0;
    public long cacheSize = 0;
    public long bitrate = 0;
    public long startOffset = 0;
    public long endOffset = 0;
    public long speed = 0;
    public long timestamp = 0;
    public int retries = 0;
    public String name = "";
    public String tag = "";

    /**
     * A fixed 41-byte array is allocated with each instance.
     */
    public byte[] buffer = new byte[41];
    public int errorCode;
    public int state;
    public String url;
    public String localPath;
    public long downloadedBytes;
    public String info = "";
    public String message = "";
    public long fileSize;
    public byte flag;
}
