/*
 * Sends JSON bodies by HTTP POST and returns no result. Each public doPost checks its arguments,
 * then serialises the parameters with fastjson on a TaskExecutors compute task and hands the text
 * to the private doPost. That method opens the connection, writes the body, reads only the status
 * code for logging, and closes the stream and the connection. Failures are logged and swallowed,
 * so callers never learn whether a report arrived.
 */
package com.cyvenor.tv.lib.network;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.util2.IoUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

import log.Logger;

/**
 * 以JSON格式POST上报数据的工具类
 */

public class ReportJsonHttpUtil {
    private static final String TAG = "ReportJsonHttpUtil";
    private static final String REQUEST_METHOD_POST = "POST";
    private static final String PROPERTY_ACCEPT_VALUE = "application/json";
    private static final String PROPERTY_ACCEPT_KEY = "accept";
    private static final String PROPERTY_CHARSET_VALUE = "UTF-8";
    private static final String PROPERTY_CHARSET_KEY = "Charset";
    private static final String PROPERTY_CONNECTION_KEY = "Connection";
    private static final String PROPERTY_CONNECTION_VALUE = "Keep-Alive";
    private static final String PROPERTY_CONTENT_LENGTH = "Content-Length";
    private static final String PROPERTY_CONTENT_TYPE_VALUE = "application/json; charset=UTF-8";
    private static final String PROPERTY_CONTENT_TYPE_KEY = "Content-Type";
    /**
     * Milliseconds, applied separately to connecting and to reading, so one call can wait longer
     * than 5 seconds in total.
     */
    private static final int TIME_OUT = 5000;

    public static void doPost(final String url, final BaseParameterWrapper parameterWrapper) {
        if (StringUtils.isEmpty(url) || parameterWrapper == null) {
            Logger.error(TAG, "doPost url or parameter is null");
            return;
        }

        TaskExecutors.postToCompute(new Runnable() {
            @Override
            public void run() {
                // combineParams runs later, on the compute thread, so the wrapper's values are
                // read at that time and not when doPost was called.
                String json = JSON.toJSONString(parameterWrapper.combineParams());
                doPost(url, json);
            }
        });
    }

    public static void doPost(final String url, final HashMap<String, Object> parameter) {
        if (StringUtils.isEmpty(url) || parameter == null) {
            Logger.error(TAG, "doPost url or parameter is null");
            return;
        }

        TaskExecutors.postToCompute(new Runnable() {
            @Override
            public void run() {
                // An empty map still serialises to "{}", so it is sent.
                String json = JSON.toJSONString(parameter);
                doPost(url, json);
            }
        });
    }

    private static void doPost(String url, String json) {
        // Guard for the overloads above; an empty url or body is logged and no connection is
        // opened.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(json)) {
            Logger.error(TAG, "doPost url or json is null");
            return;
        }

        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;

        try {
            URL httpUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) httpUrl.openConnection();
            httpURLConnection.setRequestMethod(REQUEST_METHOD_POST);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);

            httpURLConnection.setConnectTimeout(TIME_OUT);
            httpURLConnection.setReadTimeout(TIME_OUT);
            httpURLConnection.setRequestProperty(PROPERTY_CONNECTION_KEY, PROPERTY_CONNECTION_VALUE);
            httpURLConnection.setRequestProperty(PROPERTY_CHARSET_KEY, PROPERTY_CHARSET_VALUE);
            httpURLConnection.setRequestProperty(PROPERTY_CONTENT_TYPE_KEY, PROPERTY_CONTENT_TYPE_VALUE);
            httpURLConnection.setRequestProperty(PROPERTY_ACCEPT_KEY, PROPERTY_ACCEPT_VALUE);

            if (!StringUtils.isEmpty(json)) {
                byte[] data = json.getBytes();

                // Set before getOutputStream, which connects; request properties cannot be changed
                // once the connection is open. The length is the byte count, which differs from
                // the character count for multi-byte text.
                httpURLConnection.setRequestProperty(PROPERTY_CONTENT_LENGTH, String.valueOf(data.length));

                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(data);
                outputStream.flush();
            }

            // Waits for the reply so that the request completes. The body is never read and the
            // code is only logged, so an error status looks the same to callers as success.
            int statusCode = httpURLConnection.getResponseCode();

            Logger.debug(TAG, "doPost url:" + url + "   statusCode:" + statusCode + "   json:" + json);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        } finally {
            // The output stream is closed before the connection is dropped.
            IoUtils.closeQuietly(outputStream);

            try {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }
}
