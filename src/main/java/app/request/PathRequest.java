/*
 * Network task that sends to a configurable path, which defaults to ReportUrls.ottDispatcherUrl.
 * Its parseData returns null, so no parsed object is produced from the response text.
 */
package app.request;

import app.report2.ReportUrls;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkTask;
import com.cyvenor.tv.base.network.ResponseCallback;

public class PathRequest extends NetworkTask {

    private String requestPath = ReportUrls.ottDispatcherUrl;

    public PathRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    public PathRequest(String namingPath, ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        this(callback, parameterWrapper);
        // Assigned after delegating, so it replaces the default set by the field initializer.
        this.requestPath = namingPath;
    }

    @Override
    public Object parseData(String s) {
        return null;
    }

    @Override
    public String getRequestPath() {
        return requestPath;
    }
}
