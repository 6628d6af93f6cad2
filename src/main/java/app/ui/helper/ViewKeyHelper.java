/*
 * Maps D-pad key codes to View focus directions, plays the matching navigation sound, and parses
 * HTML strings. Keys other than the four arrows, and a null event, give null, so playKeySound
 * plays nothing for them.
 */
package app.ui.helper;

import android.text.Html;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

public abstract class ViewKeyHelper {
    public static void playKeySound(View view, KeyEvent event) {
        if(view == null) {
            return;
        }
        Integer direction = focusDirectionForKey(event);
        if(direction != null) {
            view.playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
        }
    }
    public static CharSequence parseHtml(String text) {
        // Any failure, an Error included, is printed and turned into an empty string, so no
        // exception leaves this method.
        try {
            return Html.fromHtml(text);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
    public static Integer focusDirectionForKey(KeyEvent event) {
        if(event == null) {
            return null;
        }
        Integer resultKeyCode = null;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                resultKeyCode = View.FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                resultKeyCode = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                resultKeyCode = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                resultKeyCode = View.FOCUS_UP;
                break;
            default:
                break;
        }
        return resultKeyCode;
    }
}
