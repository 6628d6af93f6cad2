/*
 * Adds nothing of its own; combineParams returns exactly what the parent wrapper combines.
 */
package network.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class BasicParams extends MgtvParameterWrapper {
    @Override
    public BaseParameterWrapper combineParams() {
        return super.combineParams();
    }
}
