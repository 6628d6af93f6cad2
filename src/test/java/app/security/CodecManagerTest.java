/*
 * Before each test, the three keys of shared key group 3 in SecurityConfig.secretKeys are replaced
 * by a fresh RSA pair and a fixed sign key; after the test they are put back. register() loads one
 * api, with one mode for both directions, through SecurityConfig.loadEncryptInfo. It returns the
 * RequestInfo that names that api for encodeParams and decodeResponse. Because request and
 * response keys are halves of one pair, a request's "data" can be fed straight to decodeResponse.
 * Modes 1 and 2 encrypt the data, mode 3 signs it in the clear, and an api that was never
 * registered passes through untouched.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.security.model.ApiSecurityModel;
import com.cyvenor.tv.base.network.security.model.EncryptInfoModel;
import com.cyvenor.tv.base.network.security.model.SecretKeyModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import app.crypto.keys.CodecInput;
import app.crypto.keys.CodecOutput;
import app.crypto.keys.RequestInfo;

/**
 * The request codec as the start config installs it (SecurityConfig.loadEncryptInfo): parameters
 * encoded in a mode and key group are read back by the response side of the same group, and what
 * fails to decode or verify is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodecManagerTest {
    /**
     * Used both as the index into secretKeys and, as a string, as the valid group of each
     * registered api.
     */
    private static final int GROUP = 3;
    private SecretKeyModel group;
    /**
     * secretKeys is static and shared, so the original keys are kept here to be restored for other
     * tests.
     */
    private String[] saved;
    private KeyPair pair;

    @Before
    public void installKeys() throws Exception {
        // one pair for both halves: what the request key encrypts, the response key opens
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key is 128 bytes; PKCS#1 padding takes 11 of them, which leaves the 117-byte
        // blocks the tests refer to.
        generator.initialize(1024);
        pair = generator.generateKeyPair();
        group = (SecretKeyModel) SecurityConfig.secretKeys.get(GROUP);
        saved = new String[] {group.getRequestEncryptKey(), group.getResponseEncryptKey(), group.getSignKey()};
        // The private key encrypts on the request side and the public key decrypts on the response
        // side.
        group.setRequestEncryptKey(Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP));
        group.setResponseEncryptKey(Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        // The same 16 characters are appended before hashing in the sign-mode test.
        group.setSignKey("0123456789abcdef");
    }

    @After
    public void restoreKeys() {
        group.setRequestEncryptKey(saved[0]);
        group.setResponseEncryptKey(saved[1]);
        group.setSignKey(saved[2]);
    }

    /** Registers an api in one mode for both directions, in GROUP, as the encryptTalk answer does. */
    private static RequestInfo register(String name, int mode) {
        ApiSecurityModel api = new ApiSecurityModel();
        api.setApiType("codec_test");
        api.setApiName(name);
        api.setRequestEncryptMode(String.valueOf(mode));
        api.setResponseEncryptMode(String.valueOf(mode));
        EncryptInfoModel info = new EncryptInfoModel();
        // Only apis whose valid group matches this number pick up the keys replaced above.
        info.setValidGroup(String.valueOf(GROUP));
        info.setApiEncrypt(Collections.singletonList(api));
        SecurityConfig.loadEncryptInfo(info);
        // encodeParams and decodeResponse find the api only through this type and name pair.
        RequestInfo request = new RequestInfo();
        request.setApiType("codec_test");
        request.setApiName(name);
        return request;
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", "u1");
        // longer than one RSA block (117 bytes) and than one AES block
        params.put("text", String.join("", Collections.nCopies(40, "abcdefgh")));
        return params;
    }

    @Test
    public void encryptedModesRoundTripAcrossBlocks() {
        // Only modes 1 and 2 encrypt; mode 3 is covered by the sign test.
        for (int mode = 1; mode <= 2; mode++) {
            RequestInfo request = register("roundTrip" + mode, mode);
            Map<String, String> params = params();
            Map encoded = CodecManager.getInstance().encodeParams(request, params);

            // For mode 2 in group 3 this is "21032103": mode, "10", group, repeated.
            assertEquals(mode + "10" + GROUP + mode + "10" + GROUP, encoded.get("codec"));
            // Encrypted modes drop the plain parameters from the encoded map; they travel only
            // inside "data".
            assertFalse(encoded.containsKey("uuid"));
            CodecOutput out = CodecManager.getInstance().decodeResponse(request,
                    new CodecInput("raw", (String) encoded.get("data"), null));
            assertTrue("mode " + mode, out.isValid());
            // Parsing the decoded JSON back to a map checks every parameter, in either order.
            assertEquals(params, JSON.parseObject(out.getData(), Map.class));
        }
    }

    @Test
    public void rsaModeKeepsCharactersThatCrossABlockEnd() {
        RequestInfo request = register("multiByte", 1);
        // {"text":" and one two-byte character put a three-byte one across the 117-byte block end
        Map<String, String> params = Collections.singletonMap("text",
                "\u00e9" + String.join("", Collections.nCopies(60, "\u4e2d")));
        // The bytes {"text":" (9) plus é (2) make 11. Three-byte characters then start at 11 + 3k,
        // so the 36th of them fills bytes 116 to 118 and crosses the first block end.
        Map encoded = CodecManager.getInstance().encodeParams(request, params);
        CodecOutput out = CodecManager.getInstance().decodeResponse(request,
                new CodecInput("raw", (String) encoded.get("data"), null));
        assertEquals(params, JSON.parseObject(out.getData(), Map.class));
    }

    @Test
    public void rsaResponseCutInsideACharacterIsRead() throws Exception {
        RequestInfo request = register("multiByteResponse", 1);
        // the server cuts the text's bytes into 117-byte blocks, whatever characters they split
        byte[] text = ("{\"t\":\"\u00e9" + String.join("", Collections.nCopies(60, "\u4e2d")) + "\"}").getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key plays the server's part; the installed response key, the
        // public one, must open it.
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream sealed = new ByteArrayOutputStream();
        // Each block is encrypted on its own into 128 bytes, so the 190 text bytes become 256
        // bytes before Base64.
        for (int i = 0; i < text.length; i += 117) {
            sealed.write(cipher.doFinal(text, i, Math.min(117, text.length - i)));
        }
        CodecOutput out = CodecManager.getInstance().decodeResponse(request,
                new CodecInput("raw", Base64.encodeToString(sealed.toByteArray(), Base64.NO_WRAP), null));
        // The exact string comes back only if the decrypted blocks are joined as bytes before
        // being turned into characters.
        assertEquals(new String(text, "UTF-8"), out.getData());
    }

    @Test
    public void signModeSignsSortedParamsAndChecksResponseSign() {
        RequestInfo request = register("sign", 3);
        Map encoded = CodecManager.getInstance().encodeParams(request, params());

        // In sign mode the parameters stay readable and a "sign" entry is added beside them.
        assertEquals("u1", encoded.get("uuid"));
        // The request sign is the MD5 of the parameters sorted by name and joined as k=v with '&'
        // ("text" comes before "uuid"), followed by the sign key.
        assertEquals(CryptoUtils.md5Hex("text=" + params().get("text") + "&uuid=u1" + "0123456789abcdef"),
                encoded.get("sign"));
        String data = "{\"a\":1}";
        // The response sign is the MD5 of the raw data followed by the sign key, so changing the
        // data to {"a":2} must fail.
        String sign = CryptoUtils.md5Hex(data + "0123456789abcdef");
        assertTrue(CodecManager.getInstance().decodeResponse(request, new CodecInput("", data, sign)).isValid());
        assertFalse(CodecManager.getInstance().decodeResponse(request, new CodecInput("", "{\"a\":2}", sign)).isValid());
    }

    @Test
    public void damagedDataIsRefused() {
        RequestInfo request = register("damaged", 2);
        String data = (String) CodecManager.getInstance().encodeParams(request, params()).get("data");
        // The first 40 Base64 characters cut the ciphertext in the middle of a block.
        String cut = data.substring(0, 40);

        assertFalse(CodecManager.getInstance().decodeResponse(request, new CodecInput("", cut, null)).isValid());
        assertFalse(CodecManager.getInstance().decodeResponse(request, new CodecInput("", "AAAA", null)).isValid());
    }

    @Test
    public void unknownApiGoesPlain() {
        RequestInfo request = new RequestInfo();
        request.setApiType("codec_test");
        request.setApiName("unregistered");

        assertFalse(CodecManager.getInstance().hasSecurityModel(request));
        // An unregistered api gets its parameters back unchanged, with no "codec" or "data" added.
        assertEquals(params(), CodecManager.getInstance().encodeParams(request, params()));
        // Null, not an invalid output, is what decoding returns when no api matches.
        assertNull(CodecManager.getInstance().decodeResponse(request, new CodecInput("", "x", null)));
    }
}
