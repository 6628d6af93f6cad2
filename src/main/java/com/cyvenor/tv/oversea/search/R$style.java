package com.cyvenor.tv.oversea.search;

/**
 * Theme resource ID, applied through setTheme or the manifest.
 */
public final class R$style {
	public static int AppTheme = 2131755017;

	private R$style() {
	}

}
