/*
 * Holds one integer ID set in the static block, and no instances can be made.
 */
package com.cyvenor.p2p;

public final class R$string {
  public static int app_name;

  private R$string() {
  }

  static {
    app_name = 2131689531;
  }
}
