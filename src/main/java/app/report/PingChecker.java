/*
 * Decides whether a failed request is the fault of the device's own network or of the server, and
 * reports a flag string to a callback. A lazily created singleton keeps a map of pending checks
 * keyed by request URL, so one URL is not probed twice at the same time. check and checkError each
 * register a task under the lock and post it with TaskExecutors.postToMain; the task removes its
 * key after reporting. The task first pings the configured outer-network IPs, and it probes the
 * failing server only if those answer.
 */
package app.report;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util2.AppContextHolder;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

public class PingChecker {

    /**
     * Keys are request URLs and values are the posted Runnables; only the keys are ever read.
     * Every access holds lock.
     */
    private Map pendingChecks;
    private Object lock;

    private static PingChecker instance;

    public interface PingCallback {
        void onResult(String flag);
    }

    private PingChecker() {
        pendingChecks = new HashMap();
        lock = new Object();
    }

    /**
     * A linear scan over the keys that answers like containsKey. An empty key always returns
     * false, so checks for empty URLs never block each other. It takes lock itself; that is
     * re-entrant when called from inside the synchronized block in check.
     */
    private boolean isPending(String key) {
        if (StringUtils.isEmpty(key)) {
            return false;
        }
        Iterator it;
        synchronized (lock) {
            for (it = pendingChecks.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                if (key.equals((String) entry.getKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public synchronized static PingChecker getInstance() {
        if (instance == null) {
            instance = new PingChecker();
        }
        return instance;
    }

    public void check(final ErrorObject errorObject, final PingCallback callback) {
        // This early test saves building a task. It is repeated under the lock below because
        // another thread may register the same URL in between.
        if (callback == null || errorObject == null || isPending(errorObject.getUrl())) {
            return;
        }

        // "1": outer network unreachable, "2": server unreachable, "-1": nothing to blame on the network
        Runnable task = new Runnable() {
            @Override
            public void run() {
                String[] pingIps = ServerSideConfigs.getOutnetPingIps();
                String flag;
                if (!NetworkUtils.pingHosts(pingIps)) {
                    flag = "1";
                } else if (StringUtils.isEmpty(errorObject.getUrl())) {
                    callback.onResult("-1");
                    return;
                } else {
                    String[] urls = new String[]{errorObject.getUrl()};
                    // The error detail is passed as the request method for the probe, the same
                    // field UrlHelper.getRequestKeyFromTask treats as the method.
                    String method = errorObject.getErrorDetail();
                    BaseParameterWrapper param = errorObject.getRequestInfo();
                    boolean available = NetworkUtils.isServerAvailable(urls, param, method);
                    if (available) {
                        flag = "-1";
                    } else {
                        flag = "2";
                    }
                }
                // The callback runs before the key is removed. A check for the same URL started
                // from inside the callback is therefore dropped as still pending.
                callback.onResult(flag);
                synchronized (lock) {
                    pendingChecks.remove(errorObject.getUrl());
                }
            }
        };
        // The test and the put happen under one lock, so exactly one caller registers a given URL.
        synchronized (lock) {
            if (isPending(errorObject.getUrl())) {
                return;
            }
            pendingChecks.put(errorObject.getUrl(), task);
        }
        TaskExecutors.postToMain(task);
    }

    /**
     * Follows the same flow as check, but reads URL, method and parameters from a
     * ServerErrorObject. Both methods share the pending map, so a check and a checkError for the
     * same URL also exclude each other.
     */
    public void checkError(final ServerErrorObject errorObject, final PingCallback callback) {
        if (callback == null || errorObject == null || isPending(errorObject.getRequestUrl())) {
            return;
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                String[] pingIps = ServerSideConfigs.getOutnetPingIps();
                String flag;
                if (!NetworkUtils.pingHosts(pingIps)) {
                    flag = "1";
                } else if (StringUtils.isEmpty(errorObject.getRequestUrl())) {
                    callback.onResult("-1");
                    return;
                } else {
                    String[] urls = new String[]{errorObject.getRequestUrl()};
                    String method = errorObject.getRequestMethod();
                    BaseParameterWrapper param = errorObject.getRequestParam();
                    boolean available = NetworkUtils.isServerAvailable(urls, param, method);
                    if (available) {
                        flag = "-1";
                    } else {
                        flag = "2";
                    }
                }
                callback.onResult(flag);
                synchronized (lock) {
                    pendingChecks.remove(errorObject.getRequestUrl());
                }
            }
        };
        synchronized (lock) {
            if (isPending(errorObject.getRequestUrl())) {
                return;
            }
            pendingChecks.put(errorObject.getRequestUrl(), task);
        }
        TaskExecutors.postToMain(task);
    }

    /**
     * Requires both an active network according to NetworkUtils and a reply from the configured
     * ping hosts. Unlike check, it runs on the calling thread and returns the answer directly.
     */
    public boolean isPingAvailable() {
        return NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext()) && NetworkUtils.pingHosts(ServerSideConfigs.getOutnetPingIps());
    }
}
