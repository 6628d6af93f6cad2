/*
 * Adds a fixed terminal id of "6" and then returns whatever the parent wrapper combines.
 */
package network.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class TerminalParams extends MgtvParameterWrapper {

    private final String KEY_TERMINAL_ID = "terminal_id";
    private final String VALUE_TERMINAL_ID = "6";

    @Override
    public BaseParameterWrapper combineParams() {
        // This key is put before the parent combines its parameters.
        put(KEY_TERMINAL_ID, VALUE_TERMINAL_ID);
        return super.combineParams();
    }
}
