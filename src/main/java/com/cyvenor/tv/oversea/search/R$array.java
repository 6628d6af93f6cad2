package com.cyvenor.tv.oversea.search;

/**
 * Array resource IDs for the search keyboards. Resolve them through Resources.
 */
public final class R$array {
	public static int keyboard_t9 = 0x7f030000;
	public static int search_keyboard_letters = 0x7f030001;
	public static int search_keyboard_numbers = 0x7f030002;
	public static int search_voice_keyboard = 0x7f030003;

	private R$array() {
	}

}
