/*
 * Tracks whether the latest key-down was a repeat: each ACTION_DOWN sets longPress when its repeat
 * count is above zero, and key-ups leave it unchanged.
 */
package keyhold;

import android.view.KeyEvent;

public class KeyLongPressHelper {
    private boolean longPress;

    public boolean isLongPress() {
        return longPress;
    }

    public void onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            longPress = event.getRepeatCount() > 0;
        }
    }

    public void setLongPress(boolean longPress) {
        this.longPress = longPress;
    }
}
