/*
 * Invokes a method by jump URI through reflection. registerAll rebuilds the table from the
 * getJMethodNames maps of the listed provider classes; each key has the form
 * uri##className##methodName, and its value lists parameter entries that are used only for their
 * count. open scans the keys and, for the first key whose URI part matches and whose parameter
 * count fits, creates a new instance of the class and invokes the first declared method with that
 * name. The table stays empty until registerAll is called.
 */
package com.cyvenor.tv.lib.jumper.router;

import com.cyvenor.tv.lib.jumper.util.CommonConstants;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util2.StringUtils;

/**
 * 方法的路由表<br>
 */
public class MethodRouter {
    private static final String TAG = "Jumper/MethodRouter";
    private static MethodRouter instance;
    private Map<String, List<String>> mRouterTable;
    
    private final int STR_LEN = 3;
    private final int STR_URL_INDEX = 0;
    private final int STR_PKG_INDEX = 1;
    private final int STR_METHOD_INDEX = 2;

    private MethodRouter() {
        mRouterTable = new HashMap<>();
    }

    public static MethodRouter getInstance() {
        if (instance == null){
            instance = new MethodRouter();
        }
        return instance;
    }

    public void open(String jUri, Object... params) {
        if (StringUtils.isEmpty(jUri)) {
            return;
        }
        Set<String> keys = mRouterTable.keySet();
        for (String key : keys){
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            // Example: the key "a/b##pkg.Handler##doIt" splits into three parts; keys with any
            // other part count are skipped.
            String[] strings = key.split(CommonConstants.NAME_SPLITS);
            if (strings.length != STR_LEN) {
                continue;
            }
            if (jUri.equals(strings[STR_URL_INDEX])) {
                try {
                    Class curClass = Class.forName(strings[STR_PKG_INDEX]);
                    Object tmp = curClass.newInstance();

                    List<String> tmpParams = mRouterTable.get(key);
                    // Counts must agree: both null, or both non-null with equal size. Calling
                    // open(uri) with no arguments passes an empty array, so it matches an empty
                    // list but not a null one. On a mismatch the scan moves on to the next key.
                    if (!(tmpParams == null && params == null
                            || tmpParams != null && params != null && tmpParams.size() == params.length)) {
                        continue;
                    }
                    Method[] methods = curClass.getDeclaredMethods();
                    // Methods are matched by name only. After the first hit is invoked open
                    // returns, and if no method has the name it also returns without trying
                    // further keys.
                    for (Method method: methods){

                        if (method.getName().equals(strings[STR_METHOD_INDEX])) {
                            method.invoke(tmp, params);
                            return;
                        }
                    }
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }


    public void registerAll(List<String> methodNames) {
        mRouterTable.clear();
        if (methodNames == null) {
            return;
        }

        for (String name: methodNames) {
            try {
                Class<?> curClass = Class.forName(name);
                Object tmp = curClass.newInstance();

                Method method = curClass.getDeclaredMethod(CommonConstants.METHOD_GET_JMETHOD_NAMES);
                Map<String,List<String>> routerPart = (Map<String,List<String>>) method.invoke(tmp);
                mRouterTable.putAll(routerPart);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
