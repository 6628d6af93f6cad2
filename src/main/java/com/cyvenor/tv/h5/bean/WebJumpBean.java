/*
 * Describes a navigation asked for by a web page: an action string and the Intent to start, built
 * either from a JSON object of extras or from a jump URI. Both builders create a fresh Intent and
 * tag it with this app's package name under "from", so a later call replaces the earlier intent
 * rather than merging into it.
 */
package com.cyvenor.tv.h5.bean;

import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;

import app.util2.StringUtils;
import app.util2.AppUtils;
import app.util2.AppContextHolder;
import app.util2.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>URI :  protocol://domain/path?param=xxx&tag=xxx.
 */
public class WebJumpBean {
    public static final String ACTION_URI = "android.intent.action.VIEW";
    public static final String ACTION_NO_URI = "com.dalnorix.hunan.mgtv";
    private static final String KEY_FROM = "from";
    private static final String PARAM_LINK = "&";
    private String action;
    private Intent intent;

    public String getAction() {
        return action;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Every JSON value is copied as a string extra; invalid JSON leaves a new but empty intent,
     * while an empty string leaves the current intent untouched.
     */
    public void setExtras(String jsonStr) {
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            intent = new Intent();
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> iterator = jsonObject.keys();
            if (iterator == null) {
                return;
            }
            while (iterator.hasNext()) {
                String key = iterator.next();
                intent.putExtra(key,jsonObject.getString(key));
            }
            intent.putExtra(KEY_FROM, AppUtils.getPackageName(AppContextHolder.getAppContext()));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setJumpUri(String jumpUri) {
        if (StringUtils.isEmpty(jumpUri)) {
            return;
        }
        try {
            //去掉uri中已有的from参数
            int from_index = indexOfFromParam(jumpUri);
            if (from_index > 0) {
                int param_link_index = jumpUri.indexOf(PARAM_LINK, from_index);
                if (param_link_index > 0) {
                    String uri1 = jumpUri.substring(0, from_index);
                    uri1 += jumpUri.substring(param_link_index + 1);
                    jumpUri = uri1;
                }else {
                    jumpUri = jumpUri.substring(0,from_index);
                }
            }

            Uri uri = Uri.parse(jumpUri);
            //h5/full页面替换为app/full
            String uri_inside = UriUtils.getHostAndPath(uri);
            if ("h5/full".equals(uri_inside)) {
                // replaceFirst treats its first argument as a regular expression; "h5/full" has no
                // special characters, so it matches literally.
                uri_inside = uri.toString().replaceFirst(uri_inside, "app/full");
                uri = Uri.parse(uri_inside);
            }
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(KEY_FROM,AppUtils.getPackageName(AppContextHolder.getAppContext()));
            uri = builder.build();


            intent = new Intent();
            intent.setData(uri);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the index just past the '?' or '&' where a parameter named exactly "from" begins, or
     * -1; a name such as "fromX" is skipped because the character after "from" must be '=', '&',
     * '#' or the end.
     */
    private static int indexOfFromParam(String jumpUri) {
        int index = jumpUri.indexOf('?');
        while (index >= 0) {
            int start = index + 1;
            int end = start + KEY_FROM.length();
            if (jumpUri.startsWith(KEY_FROM, start)
                    && (end == jumpUri.length() || "=&#".indexOf(jumpUri.charAt(end)) >= 0)) {
                return start;
            }
            index = jumpUri.indexOf(PARAM_LINK, start);
        }
        return -1;
    }

    @Override
    public String toString() {
        return "WebJumpBean{" +
                "action='" + action + '\'' +
                ", intent=" + intent +
                '}';
    }
}
