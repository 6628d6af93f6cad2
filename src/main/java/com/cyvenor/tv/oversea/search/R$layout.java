package com.cyvenor.tv.oversea.search;

/**
 * Layout IDs, passed to setContentView or LayoutInflater.inflate.
 */
public final class R$layout {
	public static int activity_search = 2131492903;
	public static int fragment_search = 2131492912;

	private R$layout() {
	}

}
