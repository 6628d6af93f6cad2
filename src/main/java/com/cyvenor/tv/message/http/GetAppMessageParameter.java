/*
 * Builds the parameters for the app-message request, adding the A/B test value under the key "abt"
 * on top of the base wrapper's parameters.
 */
package com.cyvenor.tv.message.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class GetAppMessageParameter extends MgtvParameterWrapper {

    private static final String ABT = "abt";

    private String abt;

    public GetAppMessageParameter(String abt) {
        this.abt = abt;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // Added before delegating, so the combined result returned by super includes it.
        put(ABT, abt);

        return super.combineParams();
    }
}
