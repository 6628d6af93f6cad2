package security;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.tv.base.network.security.model.ApiSecurityModel;

import java.util.HashMap;
import java.util.Map;

import app.crypto.keys.CodecInput;
import app.crypto.keys.CodecOutput;
import app.security.Codec;
import app.security.CryptoUtils;

/**
 * AES for the data, RSA for the AES settings. The payload is a marker byte, the length of the
 * RSA part in two bytes (stored low byte first), the RSA-encrypted AES settings (mode, iv as
 * "init", hex key as "pass"), then the AES-encrypted JSON of the parameters, all in URL-safe
 * Base64. A response comes back in the same form.
 */
public class RsaAesSecurity implements Codec {
    private static final RsaAesSecurity INSTANCE = new RsaAesSecurity();

    public static RsaAesSecurity getInstance() {
        return INSTANCE;
    }

    @Override
    public Map encodeParams(ApiSecurityModel model, Map params) {
        JSONObject config = CryptoUtils.buildAesConfig();
        byte[] rsa = RsaSecurity.encryptBlocks(config.toJSONString(), CryptoUtils.loadPrivateKey(model));
        byte[] aes = CryptoUtils.aesEncrypt(new JSONObject(params).toJSONString(),
                config.getString("pass"), config.getString("init"), config.getString("mode"));
        Map out = new HashMap();
        out.put("data", CryptoUtils.assemblePayload(CryptoUtils.shortToBytes(rsa.length), rsa, aes));
        return out;
    }

    @Override
    public CodecOutput decodeResponse(ApiSecurityModel model, CodecInput input) {
        try {
            byte[] payload = Base64.decode(input.getData(), Base64.URL_SAFE);
            if (payload.length < 3) {
                return new CodecOutput(null, false);
            }
            int rsaLength = ((payload[2] & 0xff) << 8) | (payload[1] & 0xff);
            if (3 + rsaLength > payload.length) {
                return new CodecOutput(null, false);
            }
            byte[] rsa = new byte[rsaLength];
            System.arraycopy(payload, 3, rsa, 0, rsaLength);
            byte[] aes = new byte[payload.length - 3 - rsaLength];
            System.arraycopy(payload, 3 + rsaLength, aes, 0, aes.length);

            String configText = RsaSecurity.decryptBlocks(rsa, CryptoUtils.loadPublicKey(model));
            if (configText == null) {
                return new CodecOutput(null, false);
            }
            JSONObject config = JSON.parseObject(configText);
            String plain = CryptoUtils.aesDecrypt(aes, config.getString("pass"), config.getString("init"),
                    config.getString("mode"));
            return new CodecOutput(plain == null ? null : plain.trim(), plain != null);
        } catch (RuntimeException e) {
            return new CodecOutput(null, false);
        }
    }
}
