/*
 * Holds one process-wide View behind a lock so focus can be handed back to it later. setView
 * records the view, requestFocus asks it for focus and returns whether one was stored, and
 * clearView drops it. The stored view stays strongly referenced until it is cleared or replaced.
 */
package app.view;

import android.view.View;

/**
 *
 * 简单的焦点控制，记录当前焦点的view
 *
 */

public class FocusManager {
    private static FocusManager instance;
    private View view;

    private FocusManager () {

    }
    public static FocusManager getInstance() {
        synchronized (FocusManager.class) {
            if (instance == null) {
                instance = new FocusManager();
            }
            return instance;
        }
    }

    public synchronized boolean requestFocus () {
        if (view != null) {
            view.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    public synchronized void clearView() {
        view = null;
    }

    public synchronized void setView (View view) {
        this.view = view;
    }
}
