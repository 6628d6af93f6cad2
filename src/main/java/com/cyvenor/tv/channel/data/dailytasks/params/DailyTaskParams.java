/*
 * Holds the event's configuration key and attach value and writes them into the parameter map only
 * when combineParams runs, before the base class adds its own parameters.
 */
package com.cyvenor.tv.channel.data.dailytasks.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

/**
 * Parameters of the daily task request: the event's configuration key and its attached value.
 */
public class DailyTaskParams extends MgtvParameterWrapper {

    private static final String CONF_KEY = "confKey";
    private static final String ATTACH = "attach";

    private String mConfKey;
    private String mAttach;

    public DailyTaskParams(String confKey, String attach) {
        this.mConfKey = confKey;
        this.mAttach = attach;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // The key is always put, even when it is null.
        put(CONF_KEY, mConfKey);
        // Attach is sent only when it has text, so an empty value leaves out the attach parameter.
        if (mAttach != null && !mAttach.isEmpty()) {
            put(ATTACH, mAttach);
        }
        return super.combineParams();
    }
}
