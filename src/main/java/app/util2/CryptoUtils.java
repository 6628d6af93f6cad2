package app.util2;

import android.util.Base64;

import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption and signing of the user-centre parameters. The key is a placeholder, as is the sign
 * secret the callers pass: the service's real values are not part of this code.
 */
public abstract class CryptoUtils {
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    /** AES/ECB/PKCS5 with the key above, in Base64 without line breaks. */
    public static String aesEncrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /** MD5 of the entries in key order as "k1=v1&k2=v2", followed by the secret. */
    public static String buildSignature(Map<String, String> sortedParams, String secret) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return Md5Util.md5Hex(builder.append(secret).toString());
    }
}
