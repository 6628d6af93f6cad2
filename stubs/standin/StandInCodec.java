// Stand-in for the app's servers (which can't be had): the server's side of the request and
// response encryption that app.security.CodecManager and its codecs (security.*) run on the
// client. A codec tag "R1iiS1jj" names the request mode and key group ii, the response mode and
// key group jj; mode 1 RSA (standard Base64), 2 RSA+AES (URL-safe Base64 payload), 3 sign only
// (MD5 of the text and the group's sign key). Encrypted parameters come as one JSON text in
// "data". The client encrypts with the request key of its group (a private key) and decrypts
// with the response key (a public key), so the server holds the other halves. The stand-in makes
// its own key groups: a test that wants the handshake to pass installs clientKeys() in place of
// the built-in groups; with the built-in groups the client can't read what the stand-in sends,
// as with any server lacking those keys.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInCodec {
    /** Groups 0-9 take the place of the built-in ones, the rest are handed out by encryptTalk. */
    public static final int GROUPS = 12;
    public static final int FIRST_TALK_GROUP = 10;
    private static final String HEX = "abcdef0123456789";
    /** Put into the parameters of a request whose encrypted parameters could not be opened. */
    static final String UNDECODABLE = "standin.undecodable";

    private final PublicKey[] requestKeys = new PublicKey[GROUPS];
    private final PrivateKey[] responseKeys = new PrivateKey[GROUPS];
    private final String[][] clientKeys = new String[GROUPS][];
    private final SecureRandom random = new SecureRandom();

    public StandInCodec() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            for (int i = 0; i < GROUPS; i++) {
                KeyPair request = generator.generateKeyPair();
                KeyPair response = generator.generateKeyPair();
                requestKeys[i] = request.getPublic();
                responseKeys[i] = response.getPrivate();
                clientKeys[i] = new String[] {
                        Base64.getEncoder().encodeToString(request.getPrivate().getEncoded()),
                        Base64.getEncoder().encodeToString(response.getPublic().getEncoded()),
                        randomHex(32)};
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client's half of group i: {request key (PKCS#8), response key (X.509), sign key}, Base64. */
    public String[] clientKeys(int group) {
        return clientKeys[group].clone();
    }

    /** A key as encryptTalk sends it: the Base64 of its PEM text. */
    static String pemBase64(String type, String body) {
        String pem = "-----BEGIN " + type + "-----\n" + body + "\n-----END " + type + "-----\n";
        return Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.UTF_8));
    }

    /** The part of encryptTalk's answer that hands out groups FIRST_TALK_GROUP.. as list entries from listStart on. */
    JSONObject talkKeys(int listStart) {
        JSONObject out = new JSONObject(true);
        StringBuilder valid = new StringBuilder();
        com.alibaba.fastjson.JSONArray keys = new com.alibaba.fastjson.JSONArray();
        for (int g = FIRST_TALK_GROUP; g < GROUPS; g++) {
            int index = listStart + g - FIRST_TALK_GROUP;
            JSONObject key = new JSONObject(true);
            key.put("groupIndex", index);
            key.put("requestEncryptKey", pemBase64("PRIVATE KEY", clientKeys[g][0]));
            key.put("responseEncryptKey", pemBase64("PUBLIC KEY", clientKeys[g][1]));
            key.put("signKey", clientKeys[g][2]);
            keys.add(key);
            valid.append(valid.length() > 0 ? "," : "").append(index);
        }
        out.put("validGroup", valid.toString());
        out.put("secretKeys", keys);
        return out;
    }

    /** Codec tag parts: {request mode, request group, response mode, response group}, or null. */
    static int[] parseTag(String tag) {
        if (tag == null || tag.length() < 8) {
            return null;
        }
        try {
            int requestMode = tag.charAt(0) - '0';
            int requestGroup = Integer.parseInt(tag.substring(2, 4));
            int responseMode = tag.charAt(4) - '0';
            int responseGroup = Integer.parseInt(tag.substring(6, 8));
            return new int[] {requestMode, requestGroup, responseMode, responseGroup};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The request's parameters in plain form. Encoded ones ("data", with the codec tag) are
     * opened with the group's key; what can't be opened is dropped, the plain keys stay.
     */
    Map<String, String> decodeParams(Map<String, String> params, int talkOffset) {
        int[] tag = parseTag(params.get("codec"));
        if (tag == null) {
            return params;
        }
        Map<String, String> out = new HashMap<>(params);
        out.remove("codec");
        out.remove("sign");
        int group = group(tag[1], talkOffset);
        if (tag[0] != 1 && tag[0] != 2) {
            return out;
        }
        String data = out.remove("data");
        if (data == null || group < 0) {
            return out;
        }
        try {
            String plain = tag[0] == 2 ? openRsaAes(data, requestKeys[group]) : openRsa(data, requestKeys[group]);
            if (plain != null) {
                JSONObject json = JSON.parseObject(plain.trim());
                for (String key : json.keySet()) {
                    out.put(key, json.getString(key));
                }
            }
        } catch (Exception e) {
            out.put(UNDECODABLE, "1");
        }
        return out;
    }

    /** The envelope's data and sign for a response, in the response mode and group of the tag. */
    String[] encodeResponse(String codecTag, String plain, int talkOffset) {
        int[] tag = parseTag(codecTag);
        if (tag == null) {
            return null;
        }
        int group = group(tag[3], talkOffset);
        if (group < 0) {
            group = 0;
        }
        String data;
        if (tag[2] == 2) {
            data = sealRsaAes(plain, responseKeys[group]);
        } else if (tag[2] == 1) {
            data = sealRsa(plain, responseKeys[group]);
        } else {
            data = plain;
        }
        return new String[] {data, md5Hex(data + clientKeys[group][2])};
    }

    private static int group(int index, int talkOffset) {
        if (index >= 0 && index < FIRST_TALK_GROUP) {
            return index;
        }
        int g = index - talkOffset + FIRST_TALK_GROUP;
        return g >= FIRST_TALK_GROUP && g < GROUPS ? g : -1;
    }

    private static String openRsaAes(String data, PublicKey key) throws Exception {
        byte[] payload = Base64.getUrlDecoder().decode(data.trim());
        int rsaLength = ((payload[2] & 0xff) << 8) | (payload[1] & 0xff);
        byte[] rsa = new byte[rsaLength];
        System.arraycopy(payload, 3, rsa, 0, rsaLength);
        byte[] aes = new byte[payload.length - 3 - rsaLength];
        System.arraycopy(payload, 3 + rsaLength, aes, 0, aes.length);
        JSONObject config = JSON.parseObject(new String(rsa(Cipher.DECRYPT_MODE, key, rsa), StandardCharsets.UTF_8));
        return new String(aes(Cipher.DECRYPT_MODE, aes, config.getString("pass"), config.getString("init"),
                config.getString("mode")), StandardCharsets.UTF_8);
    }

    private static String openRsa(String data, PublicKey key) throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(data.trim());
        return new String(rsa(Cipher.DECRYPT_MODE, key, bytes), StandardCharsets.UTF_8);
    }

    private String sealRsaAes(String plain, PrivateKey key) {
        try {
            JSONObject config = new JSONObject(true);
            config.put("mode", 1);
            config.put("bits", 128);
            config.put("init", randomHex(16));
            config.put("pass", randomHex(32));
            byte[] rsa = rsa(Cipher.ENCRYPT_MODE, key, config.toJSONString().getBytes(StandardCharsets.UTF_8));
            byte[] aes = aes(Cipher.ENCRYPT_MODE, padToBlock(plain).getBytes(StandardCharsets.UTF_8),
                    config.getString("pass"), config.getString("init"), "1");
            byte[] payload = new byte[3 + rsa.length + aes.length];
            // the length in two bytes, swapped as the client's assemblePayload does
            payload[1] = (byte) rsa.length;
            payload[2] = (byte) (rsa.length >>> 8);
            System.arraycopy(rsa, 0, payload, 3, rsa.length);
            System.arraycopy(aes, 0, payload, 3 + rsa.length, aes.length);
            return Base64.getUrlEncoder().encodeToString(payload);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sealRsa(String plain, PrivateKey key) {
        try {
            return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, key, plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** RSA/PKCS#1 in blocks: 117 bytes of text or 128 of cipher text per block for 1024-bit keys. */
    private static byte[] rsa(int mode, java.security.Key key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int block = mode == Cipher.ENCRYPT_MODE ? 117 : 128;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += block) {
            out.write(cipher.doFinal(input, i, Math.min(block, input.length - i)));
        }
        return out.toByteArray();
    }

    private static byte[] aes(int mode, byte[] input, String pass, String init, String aesMode) throws Exception {
        boolean cbc = "1".equals(aesMode);
        Cipher cipher = Cipher.getInstance(cbc ? "AES/CBC/NoPadding" : "AES/ECB/NoPadding");
        SecretKeySpec key = new SecretKeySpec(hexToBytes(pass), "AES");
        if (cbc) {
            cipher.init(mode, key, new IvParameterSpec(init.getBytes(StandardCharsets.UTF_8)));
        } else {
            cipher.init(mode, key);
        }
        return cipher.doFinal(input);
    }

    /** Spaces up to a whole 16-byte block (always at least one), as the client pads. */
    private static String padToBlock(String input) {
        StringBuilder builder = new StringBuilder(input);
        int length = input.getBytes(StandardCharsets.UTF_8).length;
        for (int i = 0; i < 16 - length % 16; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(HEX.charAt(random.nextInt(HEX.length())));
        }
        return builder.toString();
    }
}
