package com.cyvenor.tvos.middle;

public final class R {
  private R() {}

  public final static class string {
	private string() {}
	public static int app_name = 0x7f0f003b;
  }
}
