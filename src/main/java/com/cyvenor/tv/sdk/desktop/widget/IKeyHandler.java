package com.cyvenor.tv.sdk.desktop.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * Gets the keys a row does not handle itself, with the focused item's data (null when there is
 * none). Returning true consumes the key.
 */
public interface IKeyHandler {

    boolean onKeyProcess(View view, int keyCode, KeyEvent event, Object item);
}
