/*
 * A network task whose endpoint is the path given to the three-argument constructor; the
 * two-argument form leaves it null. parseData returns null for any body, so no parsed result is
 * produced.
 */
package app.solvelor;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkTask;
import com.cyvenor.tv.base.network.ResponseCallback;

public class SolveLorRequest extends NetworkTask {
    private String requestPath;

    public SolveLorRequest(ResponseCallback responseCallback, BaseParameterWrapper baseParameterWrapper) {
        super(responseCallback, baseParameterWrapper);
    }

    public SolveLorRequest(String requestPath, ResponseCallback responseCallback,
            BaseParameterWrapper baseParameterWrapper) {
        this(responseCallback, baseParameterWrapper);
        this.requestPath = requestPath;
    }

    @Override
    public String getRequestPath() {
        return this.requestPath;
    }

    @Override
    public Object parseData(String jsonData) {
        return null;
    }
}
