/*
 * Serves as the base for network requests that allow 60 seconds to connect and 60 seconds to read.
 * execute maps the HTTP method to Volley's numeric code, records the cache flag, and then queues
 * itself through a multipart-capable Volley implementation.
 */
package app.network;

import com.cyvenor.tv.base.network.MultiPartVolleyImpl;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;

public abstract class TimeoutRequest extends NetworkRequest {

    private static final int CONNECT_TIME_OUT = 60000;

    private static final int READ_TIME_OUT = 60000;

    public TimeoutRequest(ResponseCallback callback, FormParams params) {
        super(callback, params);
        setConnectTimeOutMS(CONNECT_TIME_OUT);
        setReadTimeOutMS(READ_TIME_OUT);
    }

    @Override
    public void execute(HttpMethod httpMethod, boolean isCache) {
        if (httpMethod == NetworkRequest.HttpMethod.GET) {
            // 0 and 1 are Volley's codes for GET and POST. Any other method leaves mRequestMethod
            // as it was.
            mRequestMethod = 0;
        } else if (httpMethod == NetworkRequest.HttpMethod.POST) {
            mRequestMethod = 1;
        }
        mIsCache = isCache;
        new MultiPartVolleyImpl().addRequest(this);
    }
}
