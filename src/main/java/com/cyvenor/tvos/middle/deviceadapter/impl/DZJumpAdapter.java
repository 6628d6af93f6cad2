package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;

import com.cyvenor.tvos.middle.deviceadapter.api.BaseDeviceAdapter;

/**
 * Device stand-in: this board's own settings, network and source screens are not known here, so
 * it keeps BaseDeviceAdapter's system-settings jumps.
 */
public class DZJumpAdapter extends BaseDeviceAdapter {

    public DZJumpAdapter(Context context) {
        super(context);
    }
}
