/*
 * Loads the native mgds library once per process, trying a copy under a configurable update path,
 * chosen by the device's CPU ABI, before the packaged one. setContext and setUpdatePath must run
 * before a load call to influence it. The volatile flag mIsSoLoad is shared by all methods, and
 * after a success it makes every later call return at once.
 */
package com.cyvenor.easydatasource.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;

public class MGEasyDataLoader {


    private static final String LIB_P2P_MGDS_MGTV = "libmgds.so";
    private static final String P2P_MGDS_MGTV = "mgds";

    private static String mUpdatePath = "";

    private static volatile boolean mIsSoLoad = false;

    private static Context mContext;

    public static boolean isSoLoad() {

        return mIsSoLoad;
    }

    /**
     * Builds path/ABI/libmgds.so and adds a separator only when the path lacks one, so "/up" or
     * "/up/" with ABI arm64-v8a both give "/up/arm64-v8a/libmgds.so". An empty path or ABI returns
     * false without touching the flag.
     */
    private static boolean load(String path) {

        if (TextUtils.isEmpty(path)) {

            return false;
        } else {

            try {

                // With no context set, getPrimaryCpuAbi falls back to Build.CPU_ABI.
                String primaryCpuAbi = PublicUtil.getPrimaryCpuAbi(mContext);
                if (TextUtils.isEmpty(primaryCpuAbi)) {

                    return false;
                } else {

                    String action = File.separator;
                    if (path.endsWith(action)) {

                        action = path.concat(primaryCpuAbi).concat(action).concat(LIB_P2P_MGDS_MGTV);
                    } else {

                        action = path.concat(action).concat(primaryCpuAbi).concat(action).concat(LIB_P2P_MGDS_MGTV);
                    }

                    System.load(action);
                    mIsSoLoad = true;
                }

            } catch (UnsatisfiedLinkError e) {

                mIsSoLoad = false;
            }

            return mIsSoLoad;
        }
    }

    /**
     * Order is an earlier success first, then the update path, then the packaged "mgds" library.
     * The method is synchronized so concurrent callers do not load twice.
     */
    public static synchronized boolean loadLibrary() {

        if (mIsSoLoad) {

            return true;
        } else if (load(mUpdatePath)) {

            return true;
        } else {

            try {

                System.loadLibrary(P2P_MGDS_MGTV);
                mIsSoLoad = true;
            } catch (UnsatisfiedLinkError e) {

                mIsSoLoad = false;
            }

            return mIsSoLoad;
        }
    }

    /**
     * Uses the same order as loadLibrary, but the pair also carries the error text from the
     * packaged load. A failure on the update path is caught inside load, so its text is lost.
     * Success gives an empty string.
     */
    public static synchronized Pair<Boolean, String> loadLibrary2() {

        if (mIsSoLoad) {

            return new Pair<>(true, "");
        } else if (load(mUpdatePath)) {

            return new Pair<>(true, "");
        } else {

            String errorString = "";
            try {

                System.loadLibrary(P2P_MGDS_MGTV);
                mIsSoLoad = true;
            } catch (UnsatisfiedLinkError e) {

                errorString = e.toString();
                mIsSoLoad = false;
            }

            return new Pair<>(mIsSoLoad, errorString);
        }
    }

    public static void setContext(Context context) {

        mContext = context;
    }

    public static void setUpdatePath(String path) {

        mUpdatePath = path;
    }

    /**
     * Returns immediately, and the outcome is only visible later through isSoLoad.
     */
    public static void testLoadSo(Context context) {

        setContext(context);
        new Thread() {

            @Override
            public void run() {

                MGEasyDataLoader.loadLibrary();
            }

        }
                .start();
    }
}
