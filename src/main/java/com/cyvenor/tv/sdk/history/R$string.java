/*
 * Holds the resource id of the app name string for this module.
 */
package com.cyvenor.tv.sdk.history;

public final class R$string {
  public static int app_name = 0x7f0f003b;

  private R$string() {}
}
