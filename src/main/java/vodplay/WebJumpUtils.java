package vodplay;

import com.cyvenor.tv.h5.bean.WebJumpBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Md5Util;
import app.util2.StringUtils;

/**
 * Turns the H5 page's jump requests into intents, and signs values for it.
 */
public abstract class WebJumpUtils {
    private static final String KEY_ACTION = "action";
    private static final String KEY_JUMP_URI = "jumpUri";
    private static final String KEY_EXTRAS = "extras";

    /**
     * params is a JSON object: a jumpUri opens that uri (action VIEW); otherwise its extras go
     * into an intent with its action, or the app's own action when it names none. Returns null
     * when the JSON is bad or no intent can be built.
     */
    public static WebJumpBean parseWebJump(String params) {
        if (StringUtils.isEmpty(params)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(params);
            WebJumpBean bean = new WebJumpBean();
            String jumpUri = json.optString(KEY_JUMP_URI);
            if (!StringUtils.isEmpty(jumpUri)) {
                bean.setJumpUri(jumpUri);
                bean.setAction(WebJumpBean.ACTION_URI);
            } else {
                bean.setExtras(json.optString(KEY_EXTRAS));
                String action = json.optString(KEY_ACTION);
                bean.setAction(StringUtils.isEmpty(action) ? WebJumpBean.ACTION_NO_URI : action);
            }
            return bean.getIntent() == null ? null : bean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The page's key and the device mac, hashed together; empty when either is missing.
     */
    public static String computeSign(String key, String mac) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(mac)) {
            return "";
        }
        return Md5Util.md5Hex(key + mac);
    }
}
