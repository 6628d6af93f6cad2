/*
 * combineParams only delegates to the parent and returns the parent's result unchanged.
 */
package com.cyvenor.tv.lib.network.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class EncryptParameter extends MgtvParameterWrapper {

    @Override
    public BaseParameterWrapper combineParams() {
        return super.combineParams();
    }
}
