package com.altavio.allchampion.frame;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.http.ApiService;
import com.altavio.allchampion.http.SubApiService;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Global state of the mini-game module: the signed-in account, the background music of the home
 * page and the clients of the game server.
 */
public class MyApplication extends Application {

    /**
     * Address of the game server and its image archive. The system property
     * allchampion.server points it at another machine (for a run here, a local server).
     */
    public static final String SERVER_PROPERTY = "allchampion.server";
    public static final String DEFAULT_SERVER = "http://203.0.113.10:8080";

    public static String ACCOUNT;
    public static String TICKET;
    // "0" guest, "1" signed-in user
    public static String CUSTORMERTYPE = "0";
    public static boolean isBind;
    public static int MaxCount;

    public static HomePageinfoResponse.HomePageBean.MusicBean globalMusic;
    public static Map<String, HomePageinfoResponse.HomePageBean.MusicBean> backgroundMusic;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // device parameters that the pay server asks for: version, os, os_type, os_version, mac, ip
    public static Map<String, String> requestParams;

    private static ApiService apiService;
    private static SubApiService subApiService;
    private static String apiServer;
    private static String subApiServer;

    public static String getServer() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * Base of the image and music paths that the server hands out.
     */
    public static String archiveUrl() {
        return getServer() + "/archive";
    }

    /**
     * Client of the game server. Enqueued calls answer on the main looper, as on a device.
     */
    public static synchronized ApiService getApiService() {
        String server = getServer();
        if (apiService == null || !server.equals(apiServer)) {
            apiService = new Retrofit.Builder()
                    .baseUrl(server + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiService.class);
            apiServer = server;
        }
        return apiService;
    }

    /**
     * Client of the pay server, under /pay/ of the server. Enqueued calls answer on the main looper.
     */
    public static synchronized SubApiService getSubApiService() {
        String server = getServer();
        if (subApiService == null || !server.equals(subApiServer)) {
            subApiService = new Retrofit.Builder()
                    .baseUrl(server + "/pay/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(SubApiService.class);
            subApiServer = server;
        }
        return subApiService;
    }

    /**
     * Fills requestParams from this device: the app version, the system, and the MAC and IPv4
     * address of the first network interface that has them.
     */
    public static void getDeviceParams(Context context) {
        Map<String, String> params = new HashMap<>();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("version", version == null ? "" : version);
        params.put("os", "android");
        params.put("os_type", Build.MODEL);
        params.put("os_version", Build.VERSION.RELEASE);
        String mac = "";
        String ip = "";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback()) {
                    continue;
                }
                byte[] address = ni.getHardwareAddress();
                if (mac.isEmpty() && address != null && address.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : address) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        sb.append(String.format("%02x", b));
                    }
                    mac = sb.toString();
                }
                for (InetAddress inetAddress : Collections.list(ni.getInetAddresses())) {
                    if (ip.isEmpty() && inetAddress instanceof Inet4Address) {
                        ip = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("mac", mac);
        params.put("ip", ip);
        requestParams = params;
    }
}
