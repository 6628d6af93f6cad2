/*
 * Handles any broadcast by logging only this receiver's class name under a fixed tag; the intent
 * is ignored.
 */
package com.dalnorix.hunan.uilogic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import log.Logger;

public class CommonRecevier extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.i("dalnorix_adapter_tag", this.getClass().getName());
	}
}
