/*
 * Maps a URI to a jump-parameter object by its host. It returns null for a null URI or a URI
 * without a host, a MoreTVJumpParam when the host equals HOST_MORE_TV, and a DefaultJumpParam
 * otherwise; callers reach it through a lazily created shared instance.
 */
package com.cyvenor.tv.lib.jumper.burrow.factory;

import android.net.Uri;

/**
 * Jump parameter factory<br>
 */
public class JumpParamFactory {

    private static JumpParamFactory sJumpParmFactory;
    private static final String HOST_MORE_TV = "moretv.action.applaunch";

    private JumpParamFactory() {
    }

    public static JumpParamFactory getInstance() {
        if (null==sJumpParmFactory) {
            sJumpParmFactory = new JumpParamFactory();
        }
        return sJumpParmFactory;
    }

    /**
     * Get jump parameter
     */
    public IJumpParam getJumpParam(final Uri uri) {
        if (null == uri) {
            return null;
        }

        String host = uri.getHost();
        if (null == host) {
            return null;
        }

        IJumpParam jumpParam = null;
        // The host is compared with equals, which is case-sensitive, so any other spelling yields
        // a DefaultJumpParam.
        if (!host.equals(HOST_MORE_TV)) {
        	jumpParam = new DefaultJumpParam();
        }else{
            jumpParam = new MoreTVJumpParam();
        }
        return jumpParam;
    }

}
