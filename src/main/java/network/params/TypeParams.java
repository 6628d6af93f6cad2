/*
 * Builds a small parameter set: the app version name from the server-side config and a fixed type
 * of "3".
 */
package network.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class TypeParams extends BaseParameterWrapper {
    private static final String VERSION = "version";
    private static final String TYPE = "type";
    private static final String TYPE_VALUE = "3";

    @Override
    public BaseParameterWrapper combineParams() {
        put(VERSION, ServerSideConfigs.getAppVerName());
        // The type is always the string "3".
        put(TYPE, TYPE_VALUE);
        return this;
    }
}
