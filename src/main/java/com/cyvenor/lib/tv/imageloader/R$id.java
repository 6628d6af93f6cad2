/*
 * Holds two integer IDs, assigned once in the static block. The private constructor prevents
 * instances.
 */
package com.cyvenor.lib.tv.imageloader;

public final class R$id {
  public static int glide_custom_view_target_tag;

  public static int glide_simple_view_target_tag;

  private R$id() {
  }

  static {
    glide_custom_view_target_tag = 2131296548;
    glide_simple_view_target_tag = 2131296549;
  }
}
