/*
 * Classifies Android key events for the player menu. Each public check first requires ACTION_DOWN,
 * so key-up and ACTION_MULTIPLE events always return false and a press is counted once, and then
 * it tests the key code against a fixed set. The checks are independent and overlap, so callers
 * decide which one wins; for example, a MENU press satisfies both isBackKeyEvent and
 * isMenuKeyEvent.
 */
package app.player.menu;

import android.view.KeyEvent;

public abstract class KeyEventUtils {
    private static boolean isActionDown(int action) {
        return action == KeyEvent.ACTION_DOWN;
    }

    public static boolean isBackKeyEvent(KeyEvent keyEvent) {
        if (!isActionDown(keyEvent.getAction())) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        // Accepts BACK, MENU and ESCAPE; any other code falls through to false.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            return false;
        }
        return true;
    }

    public static boolean isUpOrBackKeyEvent(KeyEvent keyEvent) {
        if (!isActionDown(keyEvent.getAction())) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        // Same shape as the back test, but DPAD_UP takes the place of MENU, so a MENU press is
        // rejected here.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            return false;
        }
        return true;
    }

    public static boolean isMenuKeyEvent(KeyEvent keyEvent) {
        if (!isActionDown(keyEvent.getAction())) {
            return false;
        }
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU;
    }

    public static boolean isNavigationKeyEvent(KeyEvent keyEvent) {
        if (!isActionDown(keyEvent.getAction())) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        // MEDIA_PLAY and MEDIA_PAUSE skip the switch and go straight to true; any other code must
        // match one of the cases below, or the default branch returns false.
        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }
}
