/*
 * Static helpers behind the codecs: AES and RSA encryption, SHA1withRSA signing, SHA-1 and MD5 hex
 * digests, and the hex, Base64 and random-string conversions they need. Key material comes from
 * SecurityConfig.secretKeys, indexed by a model's encryptIndex or decryptIndex. The encrypt slot
 * supplies the private key and its sign key; the decrypt slot supplies the public key and its sign
 * key. Most failures are printed and returned as null or an empty value, so callers must check
 * results.
 */
package app.security;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.tv.base.network.security.model.ApiSecurityModel;
import com.cyvenor.tv.base.network.security.model.SecretKeyModel;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {
    /**
     * Concatenates the request mode, a literal 1, the encrypt index, the response mode, a literal
     * 1 and the decrypt index. For example, modes 2 and 1 with indexes "03" and "07" give
     * "21031107".
     */
    public static String buildCodecTag(ApiSecurityModel model) {
        int requestUseMode = model.getRequestUseMode();
        int responseUseMode = model.getResponseUseMode();
        return (requestUseMode + "1" + model.getEncryptIndex() + responseUseMode + "1" + model.getDecryptIndex()).replace("\n", "").trim();
    }

    /**
     * Builds a Base64 string (flag 8 is NO_WRAP, so there are no line breaks) from one zero byte
     * followed by first, second and third. first needs at least two bytes, and its first two bytes
     * are swapped in the caller's own array.
     */
    public static String assemblePayload(byte[] first, byte[] second, byte[] third) {
        byte[] payload = new byte[1 + first.length + second.length + third.length];
        // swap the first two bytes of the leading part
        byte swap = first[0];
        first[0] = first[1];
        first[1] = swap;
        System.arraycopy(first, 0, payload, 1, first.length);
        System.arraycopy(second, 0, payload, first.length + 1, second.length);
        System.arraycopy(third, 0, payload, first.length + second.length + 1, third.length);
        return Base64.encodeToString(payload, 8).replace("\n", "").trim();
    }

    /**
     * Creates random AES settings. mode 1 selects CBC in aesEncrypt and aesDecrypt. The
     * 16-character init becomes a 16-byte IV through getBytes. The 32 hex characters of pass
     * decode through hexToBytes to a 16-byte, 128-bit key.
     */
    public static JSONObject buildAesConfig() {
        JSONObject config = new JSONObject();

        try {
            config.put("mode", 1);
            config.put("bits", 128);
            config.put("init", randomHex(16));
            config.put("pass", randomHex(32));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return config;
    }

    /**
     * Mode "1" decrypts with CBC and iv; any other value uses ECB and ignores the IV, but iv must
     * still be non-null. With NoPadding, the data length must be a multiple of 16, and the spaces
     * added by aesEncrypt remain in the returned string. Returns null on any error.
     */
    public static String aesDecrypt(byte[] data, String key, String iv, String mode) {
        String transformation = "AES/ECB/NoPadding";
        if (mode.equals("1")) transformation = "AES/CBC/NoPadding";

        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec secret = new SecretKeySpec(hexToBytes(key), "AES");
            IvParameterSpec spec = new IvParameterSpec(iv.getBytes());
            if (mode.equals("1")) {
                cipher.init(2, secret, spec);
            } else {
                cipher.init(2, secret);
            }

            byte[] decrypted = cipher.doFinal(data);
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts with the public key, the counterpart of rsaEncryptWithPrivate. The bytes are read
     * with the platform default charset, and null is returned on failure.
     */
    public static String rsaDecryptWithPublic(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(2, publicKey);
            data = cipher.doFinal(data);
            return new String(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns the 40-character lowercase hex SHA-1 of the default-charset bytes. Each byte is
     * zero-padded to two digits, so 0x0a becomes "0a". An empty string is returned only when SHA-1
     * is unavailable.
     */
    public static String sha1Hex(String original) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(original.getBytes());
            byte[] bytes = messageDigest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String shaHex = Integer.toHexString(bytes[i] & 0xFF);
                if (shaHex.length() < 2) {
                    sb.append(0);
                }
                sb.append(shaHex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same mode choice as aesDecrypt. The text is space-padded to a multiple of 16
     * characters, then zero-filled to the cipher block size in bytes. An empty array, not null,
     * signals failure.
     */
    public static byte[] aesEncrypt(String input, String key, String iv, String padding) {
        byte[] empty = new byte[0];
        String padded;
        String transformation = "AES/ECB/NoPadding";
        if (padding.equals("1")) transformation = "AES/CBC/NoPadding";
        try {
            padded = padToBlockSize(input);
            Cipher cipher = Cipher.getInstance(transformation);

            int blockSize = cipher.getBlockSize();
            byte[] bytes = padded.getBytes();
            final int length = bytes.length;
            byte[] dataBytes = bytes;
            // Multi-byte characters can break byte alignment. For example, "é" plus 15 spaces is
            // 17 UTF-8 bytes, which grows to 17 + (16 - 1) = 32.
            if (bytes.length % blockSize != 0) {
                dataBytes = new byte[length + (blockSize - length % blockSize)];
                System.arraycopy(bytes, 0, dataBytes, 0, bytes.length);
            }

            SecretKeySpec secret = new SecretKeySpec(hexToBytes(key), "AES");
            IvParameterSpec spec = new IvParameterSpec(iv.getBytes());
            if (padding.equals("1")) {
                cipher.init(1, secret, spec);
            } else {
                cipher.init(1, secret);
            }
            return cipher.doFinal(dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return empty;
        }
    }

    /**
     * PKCS#1 v1.5 limits the input to the key size in bytes minus 11, for example 245 bytes for a
     * 2048-bit key. Returns an empty array on failure.
     */
    public static byte[] rsaEncryptWithPrivate(String data, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, privateKey);
            byte[] result = cipher.doFinal(data.getBytes());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }

    }

    /**
     * Decodes Base64, drops the final character, then keeps the text between the first and last
     * line breaks. For example, decoded "A\nBODY\nC!" gives "BODY". Text with no line break makes
     * substring throw.
     */
    static String decodeBase64Body(String val) {
        val = new String(Base64.decode(val, 0));
        val = val.substring(0, val.length() - 1);
        val = val.substring(val.indexOf("\n") + 1, val.lastIndexOf("\n"));
        return val;
    }

    /**
     * The index string is parsed to a list position, so "03" reads slot 3. A position beyond the
     * list throws; null is returned only for a null model.
     */
    public static String getDecryptSignKey(ApiSecurityModel model) {
        if (model == null) return null;
        return ((SecretKeyModel) SecurityConfig.secretKeys.get(Integer.valueOf(model.getDecryptIndex()))).getSignKey();
    }

    /**
     * Same lookup as getDecryptSignKey, but through the encrypt index, which is the slot
     * loadPrivateKey also reads.
     */
    public static String getEncryptSignKey(ApiSecurityModel model) {
        if (model == null) return null;
        return ((SecretKeyModel) SecurityConfig.secretKeys.get(Integer.valueOf(model.getEncryptIndex()))).getSignKey();
    }

    /**
     * Parses the encrypt slot's request key as Base64 PKCS#8. From API level 28 the default
     * provider is used; below that the "BC" provider is named. The slot lookup sits outside the
     * try block, so only later failures return null.
     */
    public static PrivateKey loadPrivateKey(ApiSecurityModel model) {
        if (model == null) return null;
        SecretKeyModel result = (SecretKeyModel) SecurityConfig.secretKeys.get(Integer.valueOf(model.getEncryptIndex()));
        try {
            byte[] clearText = Base64.decode(result.getRequestEncryptKey(), Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(clearText);
            KeyFactory factory = null;
            if (Build.VERSION.SDK_INT >= 28) {
                factory = KeyFactory.getInstance("RSA");
            } else
                factory = KeyFactory.getInstance("RSA", "BC");
            return factory.generatePrivate(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the decrypt slot's response key as Base64 X.509. Only the two caught exceptions
     * become null. Others, such as IllegalArgumentException from malformed Base64, propagate.
     */
    public static PublicKey loadPublicKey(ApiSecurityModel model) {
        if (model == null) return null;
        SecretKeyModel result = (SecretKeyModel) SecurityConfig.secretKeys.get(Integer.valueOf(model.getDecryptIndex()));
        byte[] clearText;
        try {
            clearText = Base64.decode(result.getResponseEncryptKey(), Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(clearText);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            return factory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Picks length characters from the 16 lowercase hex digits using SecureRandom.
     */
    static String randomHex(int length) {
        Random random = new SecureRandom();
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < length; ++i) {
            buffer.append("abcdef0123456789".charAt(random.nextInt("abcdef0123456789".length())));
        }

        return buffer.toString();
    }

    /**
     * Converts pairs of hex digits, high digit first, so "a01f" becomes {0xA0, 0x1F}. With an odd
     * length, the last character is ignored.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        int index = 0;
        for (int i = 0; i < length; i++) {
            int high = hexDigitToInt(hex.charAt(index++)) << 4;
            int low = hexDigitToInt(hex.charAt(index++));
            bytes[i] = (byte) (high | low);
        }
        return bytes;
    }

    /**
     * Works on character ranges without validation. The result is masked to 4 bits, so any
     * character maps to a value from 0 to 15.
     */
    private static int hexDigitToInt(char c) {
        if (c >= 'a')
            return (c - 'a' + 10) & 0xf;
        else if (c >= 'A')
            return (c - 'A' + 10) & 0xf;
        else
            return (c - '0') & 0xf;
    }

    /**
     * Writes the low 16 bits big-endian, so 258 gives {0x01, 0x02}. Higher bits are dropped, so
     * 65538 also gives {0x00, 0x02}.
     */
    public static byte[] shortToBytes(int num) {
        byte[] dest = new byte[2];
        dest[0] = (byte) (num >>> 8);
        dest[1] = (byte) num;
        return dest;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes. When the algorithm or charset
     * is missing it throws instead of returning a fallback.
     */
    public static String md5Hex(String input) {
        try {
            // Get MD5 algorithm implementation
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            // Calculate a digest
            byte[] digest = md.digest(input.getBytes("UTF-8"));
            // Convert binary to digit
            StringBuilder sb = new StringBuilder(2 * digest.length);
            for (byte b : digest) {
                int i = b & 0xff;
                if (i < 0x10) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString().replace("\n", "").trim();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * Appends between 1 and 16 spaces. For example, 3 characters get 13 spaces, while 16
     * characters get 16 more, giving 32.
     */
    public static String padToBlockSize(String input) {
        // 16-byte padding with spaces.
        int contentLength = input.length();
        int paddingLength = 16 - contentLength % 16;
        for (int i = 0; i < paddingLength; i++) {
            input += " ";
        }
        return input;
    }

    /**
     * Signs the default-charset bytes. Failures return null, unlike the empty array returned by
     * rsaEncryptWithPrivate.
     */
    public static byte[] signSha1Rsa(String preSign, PrivateKey privateKey) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initSign(privateKey);
            sig.update(preSign.getBytes());
            final byte[] signature = sig.sign();
            return signature;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (SignatureException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }
}
