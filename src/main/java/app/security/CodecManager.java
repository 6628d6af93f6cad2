/*
 * Entry point for securing calls. For a RequestInfo it looks up the matching ApiSecurityModel in
 * SecurityConfig, gets the codec that the model's request or response mode selects, and delegates
 * to that codec. An unknown API or an unsupported mode is not an error here: requests fall back to
 * a copy of the parameters, and responses fall back to null.
 */
package app.security;

import com.cyvenor.tv.base.network.security.model.ApiSecurityModel;

import app.crypto.keys.CodecInput;
import app.crypto.keys.CodecOutput;
import app.crypto.keys.RequestInfo;

import java.util.HashMap;
import java.util.Map;

public class CodecManager {

    private static CodecManager codecManager = null;

    private CodecManager() {
    }

    public static CodecManager getInstance() {
        if (codecManager == null) {
            synchronized (CodecManager.class) {
                if (codecManager == null) {
                    codecManager = new CodecManager();
                }
            }
        }
        return codecManager;
    }

    /**
     * Returns null when there is no response data, no model for the request, or no codec for the
     * model's response mode.
     */
    public CodecOutput decodeResponse(RequestInfo requestInfo, CodecInput result) {
        if (result == null || result.getData() == null) return null;
        ApiSecurityModel result2 = SecurityConfig.findApiModel(requestInfo);
        if (result2 == null) return null;
        Codec codec = SecurityConfig.responseCodec(result2);
        if (codec == null) return null;
        return codec.decodeResponse(result2, result);
    }

    public Map encodeParams(RequestInfo requestInfo, Map params) {
        // Null params yield a new empty map without the codec tag. Otherwise, when no model or
        // codec applies, a copy is returned rather than the caller's own map.
        Map o = params == null ? new HashMap() : new HashMap(params);
        if (params == null) return o;
        ApiSecurityModel result = SecurityConfig.findApiModel(requestInfo);
        if (result == null) return o;
        Codec codec = SecurityConfig.requestCodec(result);
        if (codec != null) o = codec.encodeParams(result, params);
        // The tag goes into whatever map the codec returned, so that map must be modifiable.
        o.put("codec", CryptoUtils.buildCodecTag(result));
        return o;
    }

    public boolean hasSecurityModel(RequestInfo requestInfo) {
        return SecurityConfig.findApiModel(requestInfo) != null;
    }
}
