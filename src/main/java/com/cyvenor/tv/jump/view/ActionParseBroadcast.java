/*
 * Relays a received broadcast into BroadcastParseActivity and copies the broadcast's extras onto
 * it, so the jump path is the same whether the app is woken by a broadcast or by an activity
 * launch.
 */
package com.cyvenor.tv.jump.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvenor.tv.base.core.activity.manager.BaseActivity;

import app.util2.ActivityStarter;
import app.util2.AppContextHolder;

/**
 * 广播接收器：
 * 1、只用来做中转，跳转至BroadcastParseActivity
 * 2、时机发生在通过广播唤起APP
 *
 */
public class ActionParseBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Starts from the current activity when one is tracked; otherwise it falls back to the
        // application context.
        Context baseContext = BaseActivity.getCurrentActivity();
        if (baseContext == null) {
            baseContext = AppContextHolder.getAppContext();
        }
        Intent newIntent = new Intent();
        newIntent.setClass(baseContext, BroadcastParseActivity.class);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String cmd = bundle.getString("cmd_ex");
            // A cmd_ex of "add_play_record" starts nothing. Any other extras, including ones with
            // no cmd_ex, are forwarded whole.
            if ("add_play_record".equals(cmd)) {
                return;
            } else {
                newIntent.putExtras(bundle);
            }
        }
        ActivityStarter.startActivity(newIntent, baseContext);
    }
}
