/*
 * Produces CDN ticket query strings for video URLs. It asks the native CdnAuthSdk library for the
 * ticket when the library is loaded, and otherwise builds a fallback ticket from the app package
 * name. The single instance tries System.loadLibrary once, when the class initialises. Each
 * getTicket call made while the library is still missing tries to load it again from the app's lib
 * directory, up to five times, but that call itself still returns the fallback. appendTicket wraps
 * getTicket and joins the ticket onto a URL.
 */
package com.cyvenor.cdn;

import android.content.Context;
import android.util.Log;

import app.util2.AppContextHolder;

public class CdnAuth {
    private static final CdnAuth instance = new CdnAuth();

    // 不赋初值：创建实例时加载库的结果已写入此标志
    private static boolean libraryLoaded;
    /**
     * Remaining attempts for retryLoadLibrary. It is decremented before every attempt, even one
     * that does nothing because no Context is available, and it is never reset.
     */
    private static int retryCount = 5;

    private CdnAuth() {
        // 加载库
        loadNativeLibrary();
    }

    public static CdnAuth getInstance() {
        return instance;
    }

    /**
     * Runs from the constructor. On any failure libraryLoaded stays false, so getTicket takes the
     * retry path.
     */
    private synchronized void loadNativeLibrary() {
        try {
            System.loadLibrary("CdnAuthSdk");
            libraryLoaded = true;
            Log.d("CdnAuth", "Load library success!");
        } catch (UnsatisfiedLinkError error) {
            Log.e("CdnAuth", "Could not load library!");
            error.printStackTrace();
        } catch (Exception ex) {
            Log.e("CdnAuth", ex.getMessage());
            ex.printStackTrace();
        } catch (Throwable t) {
            Log.e("CdnAuth", t.getMessage());
            t.printStackTrace();
        }
    }

    private synchronized void retryLoadLibrary() {
        if (retryCount <= 0) {
            return;
        }

        try {
            retryCount--;
            Context appCtx = AppContextHolder.getContext();
            if (appCtx != null) {
                // The parent of getFilesDir is the app data directory; the library is loaded from
                // its lib subfolder by absolute path with System.load.
                String parent = appCtx.getFilesDir()
                                      .getParentFile()
                                      .getAbsolutePath();
                String libPath = parent + "/lib/libCdnAuthSdk.so";

                System.load(libPath);
                libraryLoaded = true;
                Log.d("CdnAuth", "Retry load library success!");
            }
        } catch (UnsatisfiedLinkError error) {
            Log.e("CdnAuth", "Retry load library failed!");
            error.printStackTrace();
        } catch (Exception ex) {
            Log.e("CdnAuth", ex.getMessage());
            ex.printStackTrace();
        } catch (Throwable t) {
            Log.e("CdnAuth", t.getMessage());
            t.printStackTrace();
        }
    }

    /**
     * The native call and the retry can throw Errors such as UnsatisfiedLinkError. Every throwable
     * path returns the fallback ticket, so a null result can only come from genCdnTicket itself.
     */
    public String getTicket(String videoId, String cdnType) {
        String cdnTicket;
        try {
            if (libraryLoaded) {
                cdnTicket = this.genCdnTicket(videoId, cdnType);
            } else {
                // The retry only helps later calls: even when loading succeeds here, this call
                // still returns the fallback.
                this.retryLoadLibrary();
                cdnTicket = this.buildFallbackTicket(videoId, cdnType);
            }
        } catch (Exception | Error e) {
            cdnTicket = this.buildFallbackTicket(videoId, cdnType);
            e.printStackTrace();
        } catch (Throwable t) {
            cdnTicket = this.buildFallbackTicket(videoId, cdnType);
            t.printStackTrace();
        }
        return cdnTicket;
    }

    public String appendTicket(String videoId, String url) {
        // The full URL is passed in the cdnType position.
        String ticket = this.getTicket(videoId, url);
        url += url.indexOf("?") > 0 ? "&" : "?";

        return url + ticket;
    }

    // 原生库不可用时使用的票据
    private String buildFallbackTicket(String videoId, String cdnType) {
        StringBuilder builder = new StringBuilder();
        String packageName = "";

        try {
            Context ctx = AppContextHolder.getContext();
            if (ctx != null) {
                packageName = ctx.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: package "a.b.c" yields "crt=999&cpid=a_b_c". With no Context or an empty
        // package name, only "crt=999" is returned.
        builder.append("crt=999");
        if (packageName != null && packageName.length() > 0) {
            String cpid = packageName.replace('.', '_');
            builder.append("&cpid=");
            builder.append(cpid);
        }


        return builder.toString();
    }

    private native String genCdnTicket(String vid, String cdntype);

}
