/*
 * Takes the full common parameter set and then adds code with the value
 * "p2pDetails,dataSourceSDK"; the parent runs first, so all common keys are present.
 */
package network.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class P2pParams extends CommonParams {
    private static final String CODE = "code";
    private static final String CODE_VALUE = "p2pDetails,dataSourceSDK";

    @Override
    public BaseParameterWrapper combineParams() {
        super.combineParams();
        put(CODE, CODE_VALUE);
        return this;
    }
}
