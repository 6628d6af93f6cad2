/*
 * Turns a JSON jump description into a launch. parseData builds a BurrowModel. burrowToPage then
 * checks the installed version of the resolved target and dispatches on the launch mode to one
 * helper, which builds an Intent or URI and hands it to ActivityStarter. Helpers that use the
 * model's URI first pass it through buildUri, which appends a from parameter carrying this app's
 * package name plus the option map. Failures return false without showing anything, except the
 * low-version toast. The parseDataAndBurrow overloads default to page mode with no options and
 * discard the result.
 */
package com.cyvenor.tv.lib.jumper.burrow;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.lib.database2.R;
import com.cyvenor.tv.lib.jumper.burrow.factory.IJumpParam;
import com.cyvenor.tv.lib.jumper.burrow.factory.JumpParamFactory;
import com.cyvenor.tv.lib.jumper.util.CommonConstants;

import java.util.Map;

import log.Logger;
import app.util2.ActivityStarter;
import app.util2.AppContextHolder;
import app.util2.StringUtils;

/**
 * 用于根据json串进行burrow跳转的工具类
 */
public class ServerBurrowTools {
    private static final String TAG = "ServerBurrowTools";
    /**
     * Query parameter name under which buildUri records this app's package name.
     */
    public static final String KEY_FROM = "from";
    /**
     * Read from resources when the class is first loaded, so the app context must already be
     * available then. It is appended to the app name in the low-version toast.
     */
    private static final String LOW_VERSION_TIPS
            = AppContextHolder.getAppContext().getResources().getString(R.string.lib_jump_version_low_tips);

    private ServerBurrowTools() {
    }

    /**
     * 想要打开的页面 URL（如：{scheme}://{host}/{path}?{query}），options 追加为query参数
     */
    public static Uri buildUri(Uri uri, Map<String, String> options) {
        if (null == uri) {
            return null;
        }
        Uri.Builder dataBuilder = uri.buildUpon();
        dataBuilder.appendQueryParameter(KEY_FROM, AppContextHolder.getAppContext().getPackageName());
        if (null != options) {
            for (String key : options.keySet()) {
                if (StringUtils.isEmpty(key) || StringUtils.isEmpty(options.get(key))) {
                    continue;
                }
                dataBuilder.appendQueryParameter(key, options.get(key));
            }
        }

        return dataBuilder.build();
    }


    /**
     * @param models burrow 对象
     * @param opt    属性表
     * @return 成功 true 失败false
     */
    private static boolean burrowByAction(BurrowModel models, Map<String, String> opt) {
        // getUri resolves the model's target, possibly a fallback option, before anything else is
        // built.
        Uri uri = models.getUri();
        Context context = AppContextHolder.getAppContext();

        if (null == uri) {
            handleMerrorTips();
            return false;
        }

        uri = buildUri(uri, opt);
        String shemePart = uri.getQuery();
        String host = uri.getHost();
        Intent intent = new Intent(host);
        intent.putExtra("key", shemePart);
        return ActivityStarter.startActivity(intent, context);
    }


    /**
     * @return 成功 true 失败false
     */
    private static boolean burrowByActionWithBundle(BurrowModel models, Map<String, String> opt) {
        Uri uri = models.getUri();
        Context context = AppContextHolder.getAppContext();

        if (null == uri) {
            handleMerrorTips();
            return false;
        }

        uri = buildUri(uri, opt);
        String host = uri.getHost();
        Intent intent = new Intent(host);

        // The factory picks a converter from the built URI; when it returns null, the intent is
        // started without extras.
        IJumpParam jumpParam = JumpParamFactory.getInstance().getJumpParam(uri);

        if (jumpParam != null) {
            intent.putExtras(jumpParam.getBundle(uri));
        }
        return ActivityStarter.startActivity(intent, context);
    }


    /**
     * 启动另一个app
     *
     * @return 成功 true 失败false
     */
    private static boolean burrowByApp(BurrowModel models, Map<String, String> opt) {
        // Uses the resolved target package. getLaunchIntentForPackage gives null when that package
        // has no launch intent or is not installed, which counts as failure.
        String packageName = models.getAppPkgName();
        Context context = AppContextHolder.getAppContext();

        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);

        if (null == intent) {
            handleMerrorTips();
            return false;
        } else {
            return ActivityStarter.startActivity(intent, context);
        }
    }

    /**
     * @return 成功 true 失败false
     */
    private static boolean burrowByBroadcast(BurrowModel model, Map<String, String> opt) {
        Uri uri = model.getUri();
        Context context = AppContextHolder.getAppContext();

        if (null == uri) {
            handleMerrorTips();
            return false;
        }

        uri = buildUri(uri, opt);
        String host = uri.getHost();
        String shemePart = uri.getQuery();

        // Same action and extra layout as burrowByAction, but sent as a broadcast instead of
        // starting an activity.
        Intent intent = new Intent(host);
        intent.putExtra("key", shemePart);
        return ActivityStarter.sendBroadcast(intent, context);
    }


    /**
     * 由uri构建出详细的类名，并启动页面
     */
    private static boolean burrowByClass(BurrowModel models, Map<String, String> opt) {
        //包名+类名 方式启动界面
        Uri uri = models.getUri();
        // Both values come from the same resolved target, so package and URI belong to one chosen
        // entry.
        String packageName = models.getAppPkgName();

        if (null == uri || StringUtils.isEmpty(packageName)) {
            handleMerrorTips();
            return false;
        }

        String uriHost = uri.getHost();
        if (StringUtils.isEmpty(uriHost)) {
            handleMerrorTips();
            return false;
        }

        // 通过Host获取到真实的类名
        Uri builtUri = buildUri(uri, opt);
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, uriHost);
        intent.putExtra("key", builtUri.getQuery());
        intent.setComponent(cn);
        // NEW_TASK is needed because the start uses the application context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return ActivityStarter.startActivity(intent, AppContextHolder.getAppContext());
    }

    /**
     * @return 成功 true 失败false
     */
    private static boolean burrowByUri(BurrowModel models, Map<String, String> opt) {
        // This check matters because parseDataAndBurrow passes a possibly null parse result
        // straight here when not in page mode.
        if (null == models) {
            handleMerrorTips();
            return false;
        }
        Uri uri = models.getUri();

        if (null == uri) {
            handleMerrorTips();
            return false;
        }

        return ActivityStarter.startByUri(buildUri(uri,
                opt), models.getJumpAction());
    }


    /**
     * 跳转到第三方APP页面的通用跳转逻辑
     *
     * @param model burrow 对象
     * @param opt   属性表
     * @return 跳转成功 true 失败false
     */
    public static boolean burrowToPage(BurrowModel model, Map<String, String> opt) {
        // Stays false for a launch mode with no case.
        boolean result = false;
        if (null == model) {
            handleMerrorTips();
            return false;
        }

        // The version is checked only when a required version is given. Example: required 120 with
        // 110 installed shows the toast and fails. A missing package or a non-numeric version ends
        // in the catch and also fails.
        if (StringUtils.isNotEmpty(model.getAppVerCode())) {
            Context context = AppContextHolder.getAppContext();
            PackageInfo packageInfo;

            try {
                packageInfo = context.getPackageManager().getPackageInfo(model.getAppPkgName(), 0);
                if (Integer.valueOf(model.getAppVerCode()) > packageInfo.versionCode) {
                    Toast.makeText(context, model.getAppName() + LOW_VERSION_TIPS, Toast.LENGTH_LONG).show();
                    return false;
                }
            } catch (Exception e) {
                Logger.log(TAG, "packageName:" + model.getAppPkgName() + ",packageInfo not found");
                handleMerrorTips();
                e.printStackTrace();
                return false;
            }
        }

        switch (model.getLaunchMode()) {
            case CommonConstants.LAUNCH_MODE_FOR_BROADCAST:
                result = burrowByBroadcast(model, opt);
                break;
            case CommonConstants.LAUNCH_MODE_FOR_ACTION:
                result = burrowByAction(model, opt);
                break;
            case CommonConstants.LAUNCH_MODE_FOR_URI:
                result = burrowByUri(model, opt);
                break;
            case CommonConstants.LAUNCH_MODE_FOR_CLASS:
                result = burrowByClass(model, opt);
                break;
            case CommonConstants.LAUNCH_MODE_FOR_PKG_NAME:
                result = burrowByApp(model, opt);
                break;
            case CommonConstants.LAUNCH_MODE_FOR_COMMON_ACTION:
                result = burrowByActionWithBundle(model, opt);
                break;
            default:
                break;
        }

        return result;
    }


    public static BurrowModel parseData(String data) {
        BurrowModel model = null;
        try {
            // Fields are filled through BurrowModel's setters. A parse error yields null, which
            // both burrow paths treat as failure.
            model = JSON.parseObject(data, BurrowModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 解析Json格式的跳转链接参数并跳转
     */
    public static void parseDataAndBurrow(String data) {
        parseDataAndBurrow(data, true);
    }

    /**
     * 解析Json格式的跳转链接参数，并根据属性表跳转页面
     *
     * @param data 跳转的链接参数
     * @param opt  属性表
     */
    public static void parseDataAndBurrow(String data, Map<String, String> opt) {
        parseDataAndBurrow(data, true, opt);
    }

    /**
     * 解析Json格式的跳转链接参数，跳转到第三方APP页面
     *
     * @param data     跳转的链接参数
     * @param isToPage 是否跳转到落地页标识
     */
    public static void parseDataAndBurrow(String data, boolean isToPage) {
        // Options default to null, so built URIs carry only the from parameter.
        parseDataAndBurrow(data, isToPage, null);
    }


    /**
     * 解析Json格式的跳转链接参数
     *
     * @param data     跳转的链接参数
     * @param isToPage 是否跳转到落地页标识
     * @param opt      属性表
     */
    public static void parseDataAndBurrow(String data, boolean isToPage, Map<String, String> opt) {
        Logger.log(TAG, "---->parseDataAndBurrow, data: " + data);
        BurrowModel models = parseData(data);
        // 判断是否跳转到落地页
        if (isToPage) {
            // Page mode adds the version check and launch-mode dispatch, while the other path
            // always opens by URI; either boolean result is dropped here.
            burrowToPage(models, opt);
        } else {
            burrowByUri(models, opt);
        }

    }

    /**
     * 想要打开的页面 URL（如：{scheme}://{host}/{path}?{query}），opt 追加为query参数
     */
    public static Uri buildUri(String scheme, String host, String path, Map<String, String> opt) {
        if (StringUtils.isEmpty(scheme) || StringUtils.isEmpty(host)) {
            return null;
        }

        Uri.Builder dataBuilder = new Uri.Builder();
        dataBuilder.scheme(scheme).authority(host).appendPath(path).
                appendQueryParameter(KEY_FROM, AppContextHolder.getAppContext().getPackageName());
        if (null != opt) {
            for (String key : opt.keySet()) {
                if (StringUtils.isEmpty(key) || StringUtils.isEmpty(opt.get(key))) {
                    continue;
                }
                dataBuilder.appendQueryParameter(key, opt.get(key));
            }
        }

        return dataBuilder.build();
    }

    /**
     * 处理错误提示，目前跳转失败时不做提示
     */
    private static void handleMerrorTips() {
    }
}
