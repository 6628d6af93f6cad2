/*
 * Performs blocking HTTP GET and POST requests over HttpURLConnection and wraps each outcome in a
 * Result holding either a Success (status, text, optional url and raw bytes) or a Failure (code
 * and optional message). executeSync and postSync follow the same path: build the URL with encoded
 * params, open and configure the connection, write any body, connect, read the status, then read
 * the body for 2xx answers. A 302 answer makes them call themselves with the Location URL and a
 * raised redirect counter, and timeouts or I/O errors can trigger one retry. Failure codes are
 * either the HTTP status or a fixed 1000x value chosen by exception type and by how far the
 * request got. postAsync runs postSync on a new thread and hands the Result to a Callback through
 * dispatch, while a static flag decides whether postSync installs its own SSL setup on https
 * connections.
 */
package com.rallerel.media.report.request;

import android.net.Uri;

import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.UrlUtil;
import log.Logger;
import app.util2.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class Requester {
    /**
     * Receives outcomes from dispatch: onSuccess gets the Success url field (not its text) plus
     * status and raw bytes, and onFailed gets the failure message and code, or null and -1 when
     * nothing is known.
     */
    public interface Callback {
        void onSuccess(String result, int code, byte[] bs);
        void onFailed(String msg, int code);
    }

    /**
     * The factory methods below set only the field matching succeeded and leave the other one
     * null, so readers should branch on isSucceeded first.
     */
    public static class Result {
        public boolean succeeded = false;
        public Success success;
        public Failure failure;
        public Success getSuccess() { return success; }
        public Failure getFailure() { return failure; }
        public boolean isSucceeded() { return succeeded; }

        public static class Failure {
            public Failure(int c) { code = c; }
            public Failure(int c, String msg) { code = c; message = msg; }
            public int getCode() { return code; }
            public int code;
            public String message;
        }

        public static class Success {
            public int code;
            public String text;
            public String url;

            /**
             * Only successWithBody fills this, so results built by success() carry null bytes and
             * a null url.
             */
            public byte[] bytes;

            public Success(int c, String t) { code = c; text = t; }
            public Success(int c, String t, String u) { code = c; text = t; url = u; }
            public String getText() { return text; }
        }
    }

    public enum HttpMethod {
        GET,
        POST
    }

    public static String getTag() {
        return "Requester";
    }

    public static Result failure(int error) {
        Result result = new Result();
        result.succeeded = false;
        //build the failure object with the errno
        result.failure = new Result.Failure(error);
        return result;
    }

    /**
     * Used by executeSync, so the response is kept only as text and url and bytes stay null.
     */
    public static Result success(int code, String result) {
        Result r = new Result();
        r.succeeded = true;
        r.success = new Result.Success(code, result);
        return r;
    }

    public static Result failure(int error, String msg) {
        Result result = new Result();
        result.succeeded = false;
        //build the failure object with the errno
        result.failure = new Result.Failure(error, msg);
        return result;
    }

    /**
     * Does nothing without a callback; a null Result reports onFailed(null, -1), and the callback
     * runs on whatever thread calls this.
     */
    public static void dispatch(Result finalResult, final Callback callback) {
        if (callback == null) return;
        if (finalResult == null) {
            callback.onFailed(null, -1);
            return;
        }
        if (finalResult.isSucceeded()) {
            // Defaults cover a succeeded Result whose Success object is missing, giving
            // onSuccess(null, 0, null).
            String data = null; int code = 0; byte[] bytes = null;
            Result.Success s = finalResult.getSuccess();
            if (s != null) {
                data = s.url;
                code = s.code;
                bytes = s.bytes;
            }
            callback.onSuccess(data, code, bytes);
        } else {
            String msg = null;  int code = -1;
            Result.Failure f = finalResult.getFailure();
            if (f != null) {
                msg = f.message;
                code = f.getCode();
            }
            callback.onFailed(msg, code);
        }
    }

    /**
     * new String decodes with the platform default charset; a null resBody makes the constructor
     * throw, which postSync turns into code 10000.
     */
    public static Result successWithBody(int responseCode, byte[] resBody, String urlStr) {
        Result r = new Result();
        r.succeeded = true;
        r.success = new Result.Success(responseCode, new String(resBody), urlStr);
        r.success.bytes = resBody;
        return r;
    }

    /**
     * Write errors are printed and swallowed, so the caller still goes on to connect and only
     * later steps show the problem.
     */
    public static void writeBody(HttpURLConnection connection, byte[] body) {
        if (null == connection || body == null || body.length <= 0) {
            return;
        }
        DataOutputStream dos = null;
        try {
            try {
                dos = new DataOutputStream(connection.getOutputStream());
                dos.write(body);
                dos.flush();
                IoUtils.closeQuietly(dos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            IoUtils.closeQuietly(dos);
        }
    }

    /**
     * redirected counts 302 hops followed so far and deep counts retries; external callers start
     * both at 0 through the four-argument overload.
     */
    public static Result executeSync(HttpMethod method, String urlStr, Map<String, String> params, int redirected, boolean needRetry, int deep) {
        final String TAG = getTag();
        DebugLog.d(TAG, "requestSync " + method + "-" + urlStr + "-" + redirected + "-" + deep);
        // Starting at 0, three 302 answers lead to calls with 1, 2 and 3; a fourth produces a call
        // with 4, which returns code 10001 here.
        if  (redirected > 3)
            return failure(10001);
        HttpURLConnection connection = null; int step = 0;
        Result rt;
        try {
            String requestUrl = urlStr;
            // deal with the parameters
            switch (method) {
                // Only GET puts params into the query string; for POST they are sent later as a
                // form-encoded body by writeParams.
                case GET:
                    if (null != params && params.size()>0) {
                        String paramsStr = encodeParams(params);
                        requestUrl = urlStr + "?" + paramsStr;
                    }
                    break;
            }

            URL url = new URL(requestUrl);
            // step records progress for the IOException handler: 0 before the URL is parsed, 1
            // while opening and writing, 2 during connect, 3 while reading the response.
            step = 1;
            connection = (HttpURLConnection) url.openConnection();
            if (connection == null)
                return failure(10002);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // The connection follows redirects by itself where it can, so only a 302 that still
            // reaches the code below is handled by recursion.
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Charset", "UTF-8");
            switch (method) {
                case GET:
                    connection.setRequestMethod("GET");
                    break;
                case POST:
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                    connection.setDoOutput(true);
                    writeParams(connection, params);
                    break;
            }
            step = 2;
            connection.connect();
            step = 3;
            int responseCode = connection.getResponseCode();
            if (responseCode == 302) {
                String locUrl = connection.getHeaderField("Location");
                redirected++;
                // POST resends the same form params to the new location, while GET passes null
                // because its query was only part of the old URL.
                if (method == HttpMethod.POST)
                    return executeSync(method, locUrl, params, redirected, needRetry, deep);
                else
                    return executeSync(method, locUrl, null, redirected, needRetry, deep);
            }
            // Only 200 to 206 count as success; any other status, such as 304 or 404, becomes a
            // failure whose code is that status.
            if (responseCode >= 200 && responseCode <= 206) {
                String rr = new String(readResponse(connection));
                rt = success(responseCode, rr);
            } else {
                rt = failure(responseCode);
            }
            return rt;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // A retry happens only at deep 0 and the retry runs with deep 1, so each request is
            // tried at most twice; the redirect count carries over.
            if (needRetry && 0 == deep) {
                DebugLog.d(TAG,"requestSync goto retry");
                return executeSync(method, urlStr, params, redirected, needRetry, deep + 1);
            }

            rt = failure(10003);
        } catch (InterruptedIOException e) {
            e.printStackTrace();
            rt = failure(10004);
        } catch (IOException e) {
            e.printStackTrace();
            if (needRetry && 0 == deep) {
                DebugLog.d(TAG,"requestSync goto retry");
                return executeSync(method, urlStr, params, redirected, needRetry, deep + 1);
            }
            // Example: a refused connection thrown by connect() arrives with step 2 and gives
            // 10007, while a malformed URL thrown at step 0 gives 10005.
            switch (step) {
                case 1:
                    rt = failure(10006);
                    break;
                case 2:
                    rt = failure(10007);
                    break;
                case 3:
                    rt = failure(10008);
                    break;
                default:
                    rt = failure(10005);
            }
        } catch (Exception e) {
            // Catches everything else, for example the exception raised when readResponse returns
            // null and the String constructor rejects it, giving 10000.
            e.printStackTrace();
            rt = failure(10000);
        } finally {
            // A redirect or retry call runs while this level's connection is still open; it is
            // released only after that nested call returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return rt;
    }

    public static Result executeSync(HttpMethod method, String urlStr, Map<String, String> params, boolean needRetry) {
        return executeSync(method, urlStr, params, 0, needRetry, 0);
    }

    /**
     * Same flow as executeSync but sends a caller-supplied body with the given Content-Type, puts
     * params in the query string, and adds the request URL as the message of each failure except
     * 10002.
     */
    public static Result postSync(String urlStr, Map<String, String> params, String contentType, byte[] body, int redirected, boolean needRetry, int deep) {
        final String TAG = getTag();
        DebugLog.i(TAG, "postSync  urlStr:"+urlStr+",contentType:"+contentType+",deep:"+redirected+",retry:"+deep);
        if  (redirected > 3)
            return failure(10001,urlStr);
        HttpURLConnection connection = null;
        int step = 0;
        Result rt;
        String requestUrl = urlStr;
        try {
            if (params != null) {
                if (params.size() > 0) {
                    String query = encodeParams(params);
                    // UrlUtil.existParams picks the joiner, so when it reports an existing query
                    // the encoded params follow an ampersand instead of a question mark.
                    requestUrl = UrlUtil.existParams(urlStr) ? urlStr + "&" : urlStr + "?";
                    requestUrl = requestUrl + query;
                }
            }
            DebugLog.i(TAG, "postSync  requestUrl:" + requestUrl);
            URL url = new URL(requestUrl);
            step = 1;
            connection = (HttpURLConnection) url.openConnection();
            if (connection == null)
                return failure(10002);
            // The custom SSL setup is applied only when the static flag is on and the URL text
            // begins with https; otherwise the connection keeps its default socket factory.
            boolean isHttps = requestUrl.startsWith("https");
            if (isHttps && trustAllCerts) {
                HttpsURLConnection c = (HttpsURLConnection) connection;
                //https 使用平台默认的证书与主机名校验
                applyTrustAllSsl(c);
                c.getHostnameVerifier();
                c.setHostnameVerifier(hostnameVerifier);
            }
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            connection.setDoOutput(true);
            writeBytes(connection, body);
            step = 2;
            connection.connect();
            step = 3;
            int responseCode = connection.getResponseCode();
            if (responseCode == 302) {
                String locUrl = connection.getHeaderField("Location");
                redirected++;
                // The Location URL gets the same params appended again and the same body resent,
                // with only the redirect count raised.
                return postSync(locUrl, params, contentType, body, redirected, needRetry, deep);
            }
            if (responseCode >= 200 && responseCode <= 206) {
                byte[] rr = readResponse(connection);
                rt = successWithBody(responseCode, rr, requestUrl);
            } else {
                rt = failure(responseCode,requestUrl);
            }
            return rt;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            if (needRetry && 0 == deep) {
                DebugLog.d(TAG,"requestSync goto retry");
                // The retry rebuilds the URL from the original urlStr, so params are appended once
                // and not twice.
                return postSync(urlStr, params, contentType, body, redirected, needRetry, deep + 1);
            }
            rt = failure(10003,requestUrl);
        } catch (InterruptedIOException e) {
            e.printStackTrace();
            rt = failure(10004,requestUrl);
        } catch (IOException e) {
            e.printStackTrace();
            if (needRetry && 0 == deep) {
                DebugLog.d(TAG,"requestSync goto retry");
                return postSync(urlStr, params, contentType, body, redirected, needRetry, deep + 1);
            }
            switch (step) {
                case 1:
                    rt = failure(10006,requestUrl);
                    break;
                case 2:
                    rt = failure(10007,requestUrl);
                    break;
                case 3:
                    rt = failure(10008,requestUrl);
                    break;
                default:
                    rt = failure(10005,requestUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rt = failure(10000,requestUrl);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return rt;
    }

    public static void deliver(Result result, Callback callback) {
        dispatch(result, callback);
    }

    /**
     * Each call starts a fresh thread that runs postSync with counters at 0, then delivers the
     * Result on that same background thread, so callbacks must switch threads themselves if
     * needed.
     */
    public static void postAsync(final String urlStr, final Map<String, String> params, final String contentType, final byte[] body, final boolean needRetry, final Callback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Result finalResult = postSync(urlStr, params, contentType, body, 0, needRetry, 0);
                deliver(finalResult, callback);
            }
        });
        thread.setName("mgtvmp_netReq");
        thread.start();
    }

    /**
     * If UTF-8 encoding were to fail, bytes stays null and writeBody returns without writing, so
     * the POST goes out with no body.
     */
    public static void writeParams(HttpURLConnection connection, Map<String, String> params) {
        if (null == connection || params == null || params.size() <= 0) {
            return;
        }
        String paramsStr = encodeParams(params);
        byte[] bytes = null;
        try {
            bytes = paramsStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        writeBody(connection, bytes);
    }

    /**
     * Same guard as writeBody, so an empty or missing body leaves the connection without output.
     */
    public static void writeBytes(HttpURLConnection connection, byte[] body) {
        if (null == connection || body == null || body.length <= 0) {
            return;
        }
        writeBody(connection, body);
    }

    //support  https request
    public static final TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
        // Each check builds the platform trust manager afresh and delegates to it, so certificate
        // decisions follow the device's default trust store.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        // Reports an empty issuer list instead of throwing when no platform trust manager can be
        // built.
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }};

    /**
     * Initialising the factory with a null KeyStore loads the default system trust store; the
     * first X509TrustManager found is returned, and setup errors come back as
     * CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no X509TrustManager available");
    }

    /**
     * Defers each check to the default verifier current at the time of the call, not the one
     * present when this field was created.
     */
    public static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Returns the connection's previous factory so a caller could restore it; if building the TLS
     * context fails, the connection keeps its old factory.
     */
    public static SSLSocketFactory applyTrustAllSsl(HttpsURLConnection connection) {
        SSLSocketFactory oldFactory = connection.getSSLSocketFactory();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return oldFactory;
    }

    /**
     * Shared static state read by postSync on every https request; executeSync never consults it.
     */
    public static boolean trustAllCerts = false;

    public static boolean getTrustAllCerts() {
        return trustAllCerts;
    }

    public static void setTrustAllCerts(boolean v) {
        trustAllCerts = v;
    }

    /**
     * Returns null instead of throwing on any read error, which makes callers that wrap the result
     * in a String fail with code 10000.
     */
    public static byte[] readResponse(HttpURLConnection connection) {
        if (null == connection)
            return null;
        ByteArrayOutputStream baos = null;
        try {
            byte[] data = new byte[1024];
            int len = 0;
            baos = new ByteArrayOutputStream();
            while ((len = connection.getInputStream().read(data)) >= 0) {
                baos.write(data, 0, len);
                baos.flush();
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(baos);
        }

    }

    /**
     * Joins percent-encoded key=value pairs with ampersands in the map's iteration order; an empty
     * map yields an empty string.
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder sbuffer = new StringBuilder();

        try {
            Set<Map.Entry<String, String>> set = params.entrySet();
            int j = 0;
            // length is the index of the last entry, so an ampersand is added after every pair
            // except the last one.
            int length = set.size() - 1;
            for (Iterator<?> iterator = set.iterator(); iterator.hasNext();) {
                Map.Entry<?, ?> en =
                        (Map.Entry<?, ?>) iterator.next();
                Logger.log("juno", "key= " + en.getKey() + " and value= " + en.getValue());
                try{
                    // Example: entries a="x y" and b="1" produce "a=x%20y&b=1".
                    sbuffer.append(Uri.encode(((String)en.getKey()), "UTF-8") + "=" + Uri.encode((String)(en.getValue()), "UTF-8"));
                    if (j < length)
                        sbuffer.append("&");
                } catch (Exception e) {
                    // fall back to the raw pair when encoding fails
                    sbuffer.append(en.getKey() + "=" + en.getValue());
                    if (j < length)
                        sbuffer.append("&");
                }
                j++;
            }

        } catch (Exception e) {
        }
        // If something fails outside the per-entry handler, such as a null map, the text built so
        // far, possibly empty, is returned.
        return sbuffer.toString();
    }
}
