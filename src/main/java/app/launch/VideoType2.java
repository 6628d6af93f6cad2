/*
 * Video kinds, each tied to the integer code that LaunchParams stores for it.
 */
package app.launch;

public enum VideoType2 {
    TYPE_SINGLE_VIDEO(1),
    TYPE_COLLECT_VIDEO(2),
    TYPE_ALBUM_VIDEO(3);


    private int value;

    VideoType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
