/*
 * Holds a mutable request map that the builders in user_login fill and hand to their params
 * objects, and computes the MD5 signature that some of those builders store under the sign key.
 */
package com.cyvenor.tv.sdk.usercenter.system.params;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.Md5Util;

public class UserCenterBaseBuilder {
    private final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    private final String SECRET_KEY = "&secret_key=";
    /**
     * Each builder gets its own empty map; the builders pass this same map to the object they
     * build, without copying it.
     */
    protected Map<String, String> mRequestParams;

    public UserCenterBaseBuilder() {
        mRequestParams = new HashMap<>();
    }

    /**
     * Joins the key-sorted pairs as key=value, appends the secret key and returns the lower-case MD5.
     */
    protected String pwdSign(Map<String, String> requestSign) {
        // A null or empty input yields null, and the caller stores that null as the sign value.
        if (requestSign == null || requestSign.isEmpty()) {
            return null;
        }
        List<String> strArray = new ArrayList<String>(requestSign.keySet());
        // Sorting the keys makes the result independent of map order: {mobile=138, invoker=itvsdk}
        // becomes "invoker=itvsdk&mobile=138", then the secret suffix is added. A null value is
        // appended as the text "null".
        Collections.sort(strArray);
        StringBuilder sb = new StringBuilder();
        String value;
        for (int i = 0; i < strArray.size(); i++) {
            String temp = strArray.get(i);
            value = requestSign.get(temp);
            if (i > 0) {
                sb.append("&");
            }
            sb.append(temp);
            sb.append("=");
            sb.append(value);
        }
        sb.append(SECRET_KEY);
        sb.append(PRIVATE_KEY);
        // The whole string, secret included, is lower-cased before hashing, so letter case in
        // values does not change the digest.
        return Md5Util.md5Hex(sb.toString().toLowerCase()).toLowerCase();
    }

}
