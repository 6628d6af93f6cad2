/*
 * Routes a key event to one of two dispatchers based on the app flavor check. One dispatcher
 * passes the event to the device info manager; the other always declines by returning false.
 */
package keyevent;

import android.content.Context;
import android.view.KeyEvent;

import com.cyvenor.tvos.middle.databiz.DeviceInfoManager;

import app.util2.AppContextHolder;
import app.util2.AppUtils;

/** Handles key events. */
public abstract class KeyEventHandler {

  public static final boolean dispatchKeyEvent(final KeyEvent keyCode) {
    return AppUtils.isNunaiFlavor()
        ? DeviceKeyDispatcher.dispatchKeyEvent(keyCode)
        : NoopKeyDispatcher.dispatchKeyEvent(keyCode);
  }

  abstract static class NoopKeyDispatcher {

    static boolean dispatchKeyEvent(KeyEvent event) {
      return false;
    }
  }

  abstract static class DeviceKeyDispatcher {

    static boolean dispatchKeyEvent(final KeyEvent event) {
      final Context context = AppContextHolder.getAppContext();
      boolean result = false;
      try {
        // Any exception from the manager is printed and swallowed, so the event counts as
        // unhandled and false is returned.
        result = DeviceInfoManager.getInstance(context).handleKeyEvent(event);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return result;
    }
  }
}
