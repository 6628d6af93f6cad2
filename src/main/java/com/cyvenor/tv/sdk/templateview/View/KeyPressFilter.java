/*
 * Drops D-pad key downs that come within 90 ms of the last accepted down in the same direction,
 * and tracks whether any direction is being held. handleKey sends each of the four D-pad codes to
 * its own KeyState, but only when that direction's bit is set in the mask (1 left, 2 right, 4 up,
 * 8 down). A true result means the event should be swallowed. A key up resets that direction's
 * state, so hasRepeatingKey only reflects keys that are still down and have repeated.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.view.KeyEvent;

public class KeyPressFilter {
    /**
     * Bits tested in handleKey; directions whose bit is clear are never filtered.
     */
    private long keyMask;
    private KeyState leftKey;
    private KeyState rightKey;
    private KeyState upKey;
    private KeyState downKey;

    class KeyState {
        public long lastPressTime;
        public int pressCount = 0;

        // swallows a key down that follows the last accepted one within 90 ms
        public boolean onAction(int keyAction) {
            long curTime = System.currentTimeMillis();
            if (keyAction == KeyEvent.ACTION_DOWN) {
                // Counted even when the down is swallowed, so isRepeating turns true on the second
                // down of a hold, such as a key auto-repeat.
                this.pressCount++;
                // lastPressTime starts at 0 and is -1 after an up, so the first down after
                // construction or release is far outside the window and is accepted.
                if (curTime - this.lastPressTime < 90) {
                    return true;
                }
                // Only accepted downs move the window. Example: downs at 0, 50 and 100 ms give
                // accept, swallow (50 < 90), accept (100 >= 90).
                this.lastPressTime = curTime;
                return false;
            } else if (keyAction == KeyEvent.ACTION_UP) {
                this.pressCount = 0;
                this.lastPressTime = -1L;
                return false;
            } else {
                // Other actions, such as ACTION_MULTIPLE, pass through unfiltered and leave the
                // state unchanged.
                return false;
            }
        }

        public boolean isRepeating() {
            return this.pressCount > 1;
        }
    }

    public KeyPressFilter(long keyMask) {
        this.leftKey = new KeyState();
        this.rightKey = new KeyState();
        this.upKey = new KeyState();
        this.downKey = new KeyState();
        this.keyMask = keyMask;
    }

    public boolean handleKey(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if ((this.keyMask & 4) == 4) {
                return this.upKey.onAction(keyEvent.getAction());
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if ((this.keyMask & 8) == 8) {
                return this.downKey.onAction(keyEvent.getAction());
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if ((this.keyMask & 1) == 1) {
                return this.leftKey.onAction(keyEvent.getAction());
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if ((this.keyMask & 2) == 2) {
                return this.rightKey.onAction(keyEvent.getAction());
            }
            return false;
        } else {
            return false;
        }
    }

    public boolean hasRepeatingKey() {
        return this.leftKey.isRepeating() || this.rightKey.isRepeating() || this.upKey.isRepeating() || this.downKey.isRepeating();
    }
}
