package com.cyvenor.tv.sdk.usercenter.system.params;

import java.util.Map;

/**
 * Params for the epg-side hosts (liveapi, in_ott, fac_ott). Unlike the nuc, vip and 3A params it
 * keeps the full base combination, so the common device and account fields are sent too.
 */
public class UserCenterBaseEpgParams extends UserCenterBaseParams {

    public UserCenterBaseEpgParams(Map<String, String> params) {
        super(params);
    }
}
