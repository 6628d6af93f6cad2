package security;

import com.cyvenor.tv.base.network.security.model.ApiSecurityModel;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.crypto.keys.CodecInput;
import app.crypto.keys.CodecOutput;
import app.security.Codec;
import app.security.CryptoUtils;

/**
 * Plain data with a signature: a request gets a "sign" over its sorted parameters, a response is
 * valid when its signature matches its data. Both signatures are the MD5 of the text followed by
 * the sign key of the model's key group.
 */
public class SignSecurity implements Codec {
    private static final SignSecurity INSTANCE = new SignSecurity();

    public static SignSecurity getInstance() {
        return INSTANCE;
    }

    /** The parameters sorted by name, as "k1=v1&k2=v2". */
    static String joinSorted(Map params) {
        StringBuilder builder = new StringBuilder();
        for (Object entry : new TreeMap(params).entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(e.getKey()).append('=').append(e.getValue());
        }
        return builder.toString();
    }

    @Override
    public Map encodeParams(ApiSecurityModel model, Map params) {
        Map out = new HashMap(params);
        out.put("sign", CryptoUtils.md5Hex(joinSorted(params) + CryptoUtils.getEncryptSignKey(model)));
        return out;
    }

    @Override
    public CodecOutput decodeResponse(ApiSecurityModel model, CodecInput input) {
        String data = input.getData();
        String expected = CryptoUtils.md5Hex(data + CryptoUtils.getDecryptSignKey(model));
        return new CodecOutput(data, expected.equalsIgnoreCase(input.getSign()));
    }
}
