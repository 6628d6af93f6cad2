package input.keys;

import android.view.KeyEvent;

/**
 * Throttles repeated D-pad presses, but only for the directions set in keyMask. For example, a
 * mask of 5 filters left and up.
 */
public class DirectionKeyFilter {
    // bit 1: left, 2: right, 4: up, 8: down
    private long keyMask;
    private KeyTracker leftKey;
    private KeyTracker rightKey;
    private KeyTracker downKey;
    private KeyTracker upKey;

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
        // Key codes 19–22 are Android's DPAD_UP, DOWN, LEFT and RIGHT. Directions not in the mask
        // always pass through.
        switch (event.getKeyCode()) {
            case 19:
                mask = keyMask;
                if ((mask & 4) == 4) {
                    return upKey.onAction(event.getAction());
                }
                break;
            case 20:
                mask = keyMask;
                if ((mask & 8) == 8) {
                    return downKey.onAction(event.getAction());
                }
                break;
            case 21:
                mask = keyMask;
                if ((mask & 1) == 1) {
                    return leftKey.onAction(event.getAction());
                }
                break;
            case 22:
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
        public long lastPressTime;
        public int pressCount = 0;

        /**
         * Action 0 is ACTION_DOWN and 1 is ACTION_UP.
         */
        public boolean onAction(int action) {
            long currentTime = System.currentTimeMillis();
            switch (action) {
                case 0:
                    pressCount++;
                    // repeated within 80 ms: swallow it
                    if (currentTime - lastPressTime < 80) {
                        return true;
                    }
                    lastPressTime = currentTime;
                    break;
                case 1:
                    pressCount = 0;
                    // After a key-up the next press always passes. The initial value of 0 lets the
                    // first press through as well.
                    lastPressTime = -1;
                    break;
            }
            return false;
        }
    }
}
