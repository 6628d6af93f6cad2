/*
 * Holds the shared security state: the secret-key slots and the per-API security models. A default
 * model is registered when the class loads. loadEncryptInfo then decodes server keys into the
 * slots and registers each configured API with randomly chosen modes and key slots. CodecManager
 * and CryptoUtils read this state to pick the model, codec and keys for a request.
 */
package app.security;

import com.cyvenor.tv.base.network.security.model.ApiSecurityModel;
import com.cyvenor.tv.base.network.security.model.EncryptInfoModel;
import com.cyvenor.tv.base.network.security.model.SecretKeyModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.crypto.keys.RequestInfo;
import app.crypto.keys.SecretKeys;
import app.util2.StringUtils;
import security.RsaAesSecurity;
import security.RsaSecurity;
import security.SignSecurity;

public abstract class SecurityConfig {
    /**
     * This is the same list object as SecretKeys.keyModels, so appended keys are visible there. A
     * slot's list position is the index that models store.
     */
    public static final List secretKeys = SecretKeys.keyModels;
    /**
     * Copy-on-write, so findApiModel iterates a snapshot while loadEncryptInfo appends.
     */
    static final CopyOnWriteArrayList apiModels = new CopyOnWriteArrayList();

    // Fallback model for requests that use the default encryption
    static {
        // Modes 1 or 2 and slots 00 to 09 are drawn independently, so the default model can differ
        // between runs. It is added first, so findApiModel reaches it before any loaded model.
        Random random = new Random();
        ApiSecurityModel model = new ApiSecurityModel();
        model.setApiName("default_encrypt");
        model.setApiType("default_encrypt");
        model.setRequestEncryptMode("1,2");
        model.setRequestUseMode(pickRandomMode(random, "1,2"));
        model.setResponseEncryptMode("1,2");
        model.setResponseUseMode(pickRandomMode(random, "1,2"));
        String[] indexes = "00,01,02,03,04,05,06,07,08,09".split(",");
        int count = indexes.length;
        model.setEncryptIndex(indexes[random.nextInt(count)]);
        model.setDecryptIndex(indexes[random.nextInt(count)]);
        model.setSignDataLength(10);
        apiModels.add(model);
    }

    /**
     * Turns validGroup into two-digit slot strings, keeping only numeric entries that exist in
     * secretKeys. For example, with 15 slots, "3,12,40" gives ["03", "12"].
     */
    private static List buildValidIndexes(EncryptInfoModel info) {
        ArrayList indexes = new ArrayList(12);
        if (!StringUtils.isEmpty(info.getValidGroup())) {
            String[] groups = info.getValidGroup().split(",");
            int count = groups.length;

            for (int i = 0; i < count; ++i) {
                String group = groups[i];
                if (!StringUtils.isEmpty(group) && StringUtils.isNumeric(group)) {
                    final Integer index = Integer.valueOf(group);
                    if (index >= 0 && index < secretKeys.size()) {

                        if (index <= 9) group = "0" + index;

                        indexes.add(group);
                    }
                }
            }
        }

        return indexes;
    }

    /**
     * Mode 1 selects RSA, 2 selects RSA with AES, and 3 selects signing. Any other value,
     * including the 0 from pickRandomMode, yields null.
     */
    static Codec responseCodec(ApiSecurityModel result) {
        if (result == null) return null;
        switch (result.getResponseUseMode()) {
            default:
                return null;
            case 1:
                return RsaSecurity.getInstance();
            case 2:
                return RsaAesSecurity.getInstance();
            case 3:
                return SignSecurity.getInstance();
        }
    }

    /**
     * Same mapping as responseCodec. A null here means CodecManager returns the parameters
     * unchanged apart from the codec tag.
     */
    static Codec requestCodec(ApiSecurityModel result) {
        if (result == null) return null;
        switch (result.getRequestUseMode()) {
            default:
                return null;
            case 1:
                return RsaSecurity.getInstance();
            case 2:
                return RsaAesSecurity.getInstance();
            case 3:
                return SignSecurity.getInstance();
        }
    }

    /**
     * For example, "1,2" gives 1 or 2. An empty list, or an entry that fails to parse such as "
     * 2", gives 0.
     */
    private static int pickRandomMode(Random random, String modes) {
        if (!StringUtils.isEmpty(modes)) {
            String[] values = modes.split(",");

            try {
                return Integer.valueOf(values[(random.nextInt(values.length))]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Returns the first model in registration order that matches. A later duplicate of the same
     * type and name is therefore never found.
     */
    static ApiSecurityModel findApiModel(final RequestInfo params) {
        Iterator iterator = apiModels.iterator();

        while (iterator.hasNext()) {
            ApiSecurityModel model = (ApiSecurityModel) iterator.next();
            if (model == null) continue;
            if ((params.isDefaultEncrypt() && "default_encrypt".equals(model.getApiName())) && "default_encrypt".equals(model.getApiType())) {
                return model;
            }
            if (!StringUtils.isEmpty(model.getApiType()) && model.getApiType().equals(params.getApiType())
                    && !StringUtils.isBlank(model.getApiName()) && model.getApiName().equals(params.getApiName())) {
                return model;
            }
        }

        return null;
    }

    /**
     * Keys are appended before buildValidIndexes runs, so validGroup may refer to slots added by
     * this call. Both keys of each key model are replaced in place by their decoded bodies.
     */
    public static void loadEncryptInfo(EncryptInfoModel info) {
        if (info == null) return;

        List<SecretKeyModel> keyModels = info.getSecretKeys();
        if (keyModels != null) {
            for (int i = 0; i < keyModels.size(); i++) {
                SecretKeyModel keyModel = keyModels.get(i);
                if (keyModel == null) continue;
                String requestKey = keyModel.getRequestEncryptKey();
                String responseKey = keyModel.getResponseEncryptKey();
                keyModel.setRequestEncryptKey(CryptoUtils.decodeBase64Body(requestKey));
                keyModel.setResponseEncryptKey(CryptoUtils.decodeBase64Body(responseKey));
                secretKeys.add(keyModel);
            }
        }

        // With no valid slot, no API model is registered, although the keys above stay added.
        List validIndexes = buildValidIndexes(info);
        Random random = new Random();
        List<ApiSecurityModel> apiEncrypt = info.getApiEncrypt();
        int size = validIndexes.size();
        if (apiEncrypt != null && size > 0) {
            Iterator iterator = apiEncrypt.iterator();

            while (iterator.hasNext()) {
                ApiSecurityModel apiModel = (ApiSecurityModel) iterator.next();
                if (apiModel == null) continue;
                apiModel.setRequestUseMode(pickRandomMode(random, apiModel.getRequestEncryptMode()));
                apiModel.setResponseUseMode(pickRandomMode(random, apiModel.getResponseEncryptMode()));
                apiModel.setEncryptIndex((String) validIndexes.get(random.nextInt(size)));
                apiModel.setDecryptIndex((String) validIndexes.get(random.nextInt(size)));
                apiModel.setSignDataLength(info.getSignDataLength());
                apiModels.add(apiModel);
            }
        }
    }


}
