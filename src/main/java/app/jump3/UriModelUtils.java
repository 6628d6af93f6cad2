/*
 * Converts between jump URIs, URI models and page parameters. buildUri hands a model's map of
 * values to ServerBurrowTools to assemble a Uri. buildParams copies a Uri's query into a model and
 * returns that model's params. toParamMap flattens a params object back into a map of string
 * values by reflection.
 */
package app.jump3;

import android.net.Uri;

import app.jump4.PageJumpParams;
import app.util2.StringUtils;
import com.cyvenor.tv.lib.jumper.burrow.ServerBurrowTools;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.BaseUriModel;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;

/**
 * 跳转的Uri模型的工具类
 */
public abstract class UriModelUtils {
    /**
     * 构建Uri
     *
     * @param scheme      Uri的scheme
     * @param authority   Uri的authority
     * @param path        Uri的path
     * @param uriModel    Uri的模型
     * @return 构建的Uri
     */
    public static Uri buildUri(String scheme, String authority, String path, BaseUriModel uriModel) {
        // A null model builds the Uri with a null parameter map.
        return ServerBurrowTools.buildUri(scheme, authority, path, uriModel == null ? null : uriModel.getMapParams());
    }

    /**
     * 构建参数
     *
     * @param uri      Uri
     * @param uriModel Uri的模型
     * @return UriModel模型
     */
    public static PageJumpParams buildParams(Uri uri, BaseUriModel uriModel) {
        // Both arguments are needed, and either being null returns null. The model passed in is
        // mutated: every query name is written into it as-is, with the first value when a name
        // repeats.
        if (uri != null && uriModel != null) {
            Set<String> set = uri.getQueryParameterNames();
            if (set != null && !set.isEmpty()) {
                for (String key : set) {
                    uriModel.setValue(key, uri.getQueryParameter(key));
                }
            }
            return uriModel.getParams();
        }
        return null;
    }

    /**
     * 将参数转换成Map
     *
     * @param params 参数
     * @return 参数Map
     */
    public static HashMap toParamMap(PageJumpParams params) {
        if (params == null) return null;
        HashMap<String, String> map = new HashMap<>();
        // getDeclaredFields covers only the fields declared on the runtime class itself, so
        // inherited fields are not included; fields of types other than String, int, boolean and
        // long and their boxed forms are ignored.
        Field mFields[] = params.getClass().getDeclaredFields();
        for (int i = 0; i < mFields.length; i++) {
            mFields[i].setAccessible(true);
            if (mFields[i].getType().getName().equals(String.class.getName())) {
                try {
                    if (mFields[i].get(params) != null && !StringUtils.isEmpty(mFields[i].get(params).toString())) {
                        map.put(mFields[i].getName(), (String) mFields[i].get(params));
                    }
                } catch (Exception e) {
                    // A field that cannot be read is logged and left out, and the loop moves on to
                    // the next field.
                    e.printStackTrace();
                }

            } else if (mFields[i].getType().getName().equals(Integer.class.getName())
                    || mFields[i].getType().getName().equals(int.class.getName())) {
                try {
                    Object value = mFields[i].get(params);
                    if (value != null) map.put(mFields[i].getName(), String.valueOf(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mFields[i].getType().getName().equals(Boolean.class.getName())
                    || mFields[i].getType().getName().equals(boolean.class.getName())) {
                try {
                    Object value = mFields[i].get(params);
                    if (value != null) map.put(mFields[i].getName(), String.valueOf(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mFields[i].getType().getName().equals(Long.class.getName())
                    || mFields[i].getType().getName().equals(long.class.getName())) {
                try {
                    Object value = mFields[i].get(params);
                    if (value != null) map.put(mFields[i].getName(), String.valueOf(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
