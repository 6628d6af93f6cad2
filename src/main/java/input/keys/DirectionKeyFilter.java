/*
 * Suppresses rapid D-pad key repeats, separately for each direction. For each direction enabled in
 * the mask, a tracker swallows key-down events that arrive within 80 ms of the last accepted one,
 * and a key-up resets it. Directional keys outside the mask, and all other keys, are never
 * swallowed.
 */
package input.keys;

import android.view.KeyEvent;

public class DirectionKeyFilter {
    // bit 1: left, 2: right, 4: up, 8: down
    private long keyMask;
    private KeyTracker leftKey;
    private KeyTracker rightKey;
    private KeyTracker downKey;
    private KeyTracker upKey;

    /**
     * keyMask combines the direction bits: 12 filters only up and down, and 15 filters all four.
     */
    public DirectionKeyFilter(long keyMask) {
        leftKey = new KeyTracker();
        rightKey = new KeyTracker();
        upKey = new KeyTracker();
        downKey = new KeyTracker();
        this.keyMask = keyMask;
    }

    /** Returns true when the key event should be swallowed. */
    public boolean onKeyEvent(KeyEvent event) {
        long mask;
        // Directions not in the mask always pass through.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                mask = keyMask;
                if ((mask & 4) == 4) {
                    return upKey.onAction(event.getAction());
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mask = keyMask;
                if ((mask & 8) == 8) {
                    return downKey.onAction(event.getAction());
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mask = keyMask;
                if ((mask & 1) == 1) {
                    return leftKey.onAction(event.getAction());
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mask = keyMask;
                if ((mask & 2) == 2) {
                    return rightKey.onAction(event.getAction());
                }
                break;
            default:
                break;
        }
        return false;
    }

    class KeyTracker {
        /**
         * Time of the last accepted down event. It is 0 at first and -1 after a key-up; both lie
         * far behind the current clock, so the next down always passes.
         */
        public long lastPressTime;
        /**
         * Counts down events since the last key-up, swallowed ones included. Nothing inside this
         * filter reads it.
         */
        public int pressCount = 0;

        public boolean onAction(int action) {
            long currentTime = System.currentTimeMillis();
            switch (action) {
                case KeyEvent.ACTION_DOWN:
                    pressCount++;
                    // repeated within 80 ms: swallow it
                    if (currentTime - lastPressTime < 80) {
                        return true;
                    }
                    // Only accepted presses move the timestamp. A held key repeating every 50 ms
                    // therefore passes at 0, is swallowed at 50, passes at 100 and so on.
                    lastPressTime = currentTime;
                    break;
                case KeyEvent.ACTION_UP:
                    pressCount = 0;
                    // Resetting to -1 makes the next down event pass, however soon it follows the
                    // release.
                    lastPressTime = -1;
                    break;
            }
            return false;
        }
    }
}
