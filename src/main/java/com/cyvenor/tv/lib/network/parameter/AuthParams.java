/*
 * Adds nothing to its parent: combineParams runs the parent's step and returns this.
 */
package com.cyvenor.tv.lib.network.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class AuthParams extends MgtvParameterWrapper{

    @Override
    public BaseParameterWrapper combineParams() {
        super.combineParams();
        return this;
    }
}
