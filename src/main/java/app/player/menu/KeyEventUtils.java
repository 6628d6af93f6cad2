package app.player.menu;

import android.view.KeyEvent;

public abstract class KeyEventUtils {
    private static boolean isActionDown(int action) {
        // 0 is KeyEvent.ACTION_DOWN. Up events are rejected, so each press is handled once.
        // keyEvent must not be null.
        return action == 0;
    }

    public static boolean isBackKeyEvent(KeyEvent keyEvent) {
        if (!isActionDown(keyEvent.getAction())) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        // Back (4), Menu (82) and Escape (111) are all treated as back.
        if (keyCode != 4 && keyCode != 82 && keyCode != 111) {
            return false;
        }
        return true;
    }

    public static boolean isUpOrBackKeyEvent(KeyEvent keyEvent) {
        if (!isActionDown(keyEvent.getAction())) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        // Back (4), DPAD_UP (19) and Escape (111).
        if (keyCode != 4 && keyCode != 19 && keyCode != 111) {
            return false;
        }
        return true;
    }

    public static boolean isMenuKeyEvent(KeyEvent keyEvent) {
        if (!isActionDown(keyEvent.getAction())) {
            return false;
        }
        return keyEvent.getKeyCode() == 82;
    }

    public static boolean isNavigationKeyEvent(KeyEvent keyEvent) {
        if (!isActionDown(keyEvent.getAction())) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        // Media play (126) and pause (127), plus the cases below: D-pad up, left, right and
        // center, Enter, and the media play-pause, stop, next, previous, rewind and fast-forward
        // keys. DPAD_DOWN (20) is not listed and returns false.
        if (keyCode != 126 && keyCode != 127) {
            switch (keyCode) {
                case 19:
                case 21:
                case 22:
                case 23:
                case 66:
                case 85:
                case 86:
                case 87:
                case 88:
                case 89:
                case 90:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }
}
