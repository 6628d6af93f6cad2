package security;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.tv.base.network.security.model.ApiSecurityModel;

import java.io.ByteArrayOutputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import app.crypto.keys.CodecInput;
import app.crypto.keys.CodecOutput;
import app.security.Codec;
import app.security.CryptoUtils;

/**
 * RSA with the model's key group: the request parameters go as one JSON text encrypted with the
 * private key in the "data" parameter; a response's data is decrypted with the public key. RSA
 * takes a block at a time, so longer texts are cut into blocks.
 */
public class RsaSecurity implements Codec {
    private static final RsaSecurity INSTANCE = new RsaSecurity();
    /** PKCS#1 padding takes 11 bytes of each block. */
    private static final int PADDING = 11;

    public static RsaSecurity getInstance() {
        return INSTANCE;
    }

    private static int keyBytes(Object key) {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    /** The text encrypted block by block with the private key; empty on failure. */
    static byte[] encryptBlocks(String text, PrivateKey key) {
        if (key == null) {
            return new byte[0];
        }
        int block = keyBytes(key) - PADDING;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int start = 0; start < text.length(); ) {
            int end = start;
            while (end < text.length()) {
                int next = text.offsetByCodePoints(end, 1);
                if (end > start && text.substring(start, next).getBytes().length > block) {
                    break;
                }
                end = next;
            }
            byte[] encrypted = CryptoUtils.rsaEncryptWithPrivate(text.substring(start, end), key);
            if (encrypted.length == 0) {
                return new byte[0];
            }
            out.write(encrypted, 0, encrypted.length);
            start = end;
        }
        return out.toByteArray();
    }

    /** The blocks decrypted with the public key and joined; null on failure. */
    static String decryptBlocks(byte[] data, PublicKey key) {
        if (key == null || data == null) {
            return null;
        }
        int block = keyBytes(key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // the blocks' bytes are joined before the text is made, as a block may end inside a character
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            for (int start = 0; start < data.length; start += block) {
                out.write(cipher.doFinal(data, start, Math.min(block, data.length - start)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new String(out.toByteArray());
    }

    @Override
    public Map encodeParams(ApiSecurityModel model, Map params) {
        byte[] encrypted = encryptBlocks(new JSONObject(params).toJSONString(), CryptoUtils.loadPrivateKey(model));
        Map out = new HashMap();
        out.put("data", Base64.encodeToString(encrypted, Base64.NO_WRAP));
        return out;
    }

    @Override
    public CodecOutput decodeResponse(ApiSecurityModel model, CodecInput input) {
        try {
            String plain = decryptBlocks(Base64.decode(input.getData(), Base64.DEFAULT), CryptoUtils.loadPublicKey(model));
            return new CodecOutput(plain, plain != null);
        } catch (IllegalArgumentException e) {
            return new CodecOutput(null, false);
        }
    }
}
