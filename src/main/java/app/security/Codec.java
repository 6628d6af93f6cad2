/*
 * Contract for a scheme that transforms outgoing request parameters and decodes a response, both
 * guided by an ApiSecurityModel.
 */
package app.security;

import com.cyvenor.tv.base.network.security.model.ApiSecurityModel;

import app.crypto.keys.CodecInput;
import app.crypto.keys.CodecOutput;

import java.util.Map;

public interface Codec {
    Map encodeParams(ApiSecurityModel model, Map params);

    CodecOutput decodeResponse(ApiSecurityModel model, CodecInput input);
}
