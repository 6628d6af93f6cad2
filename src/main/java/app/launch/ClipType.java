/*
 * Clip kinds, each tied to the integer code LaunchParams stores for it.
 */
package app.launch;

public enum ClipType {

    INTACT(1),
    SHORT(2),
    PREVIEW(3),
    HIGH_LIGHT(4);


    private int value;

    ClipType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
