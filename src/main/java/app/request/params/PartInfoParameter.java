/*
 * Collects part-info request parameters. abroad, src and partId come from fields that default to
 * 0, "intelmgtv" and null, and a support key is added when enabled. combineParams writes these and
 * returns this without calling the parent's combineParams.
 */
package app.request.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class PartInfoParameter extends MgtvParameterWrapper {
    public static final String PART_ID = "partId";
    public static final String PARAM_NAME_SRC = "src";
    public static final String PARAM_NAME_ABROAD = "abroad";
    public static final String PARAM_NAME_SUPPORT = "_support";

    private String mPartId;
    private int mAbroad = 0;
    private String mSrc = "intelmgtv";
    private String mSupport = "";

    @Override
    public BaseParameterWrapper combineParams() {
        // mSupport works only as a switch. Any value other than "", including null since
        // "".equals(null) is false, sends ServerSideConfigs.getSupport() rather than mSupport
        // itself.
        if (!"".equals(mSupport)) {
            put(PARAM_NAME_SUPPORT, ServerSideConfigs.getSupport());
        }
        put(PARAM_NAME_ABROAD, mAbroad);
        put(PARAM_NAME_SRC, mSrc);
        put(PART_ID, mPartId);
        return this;
    }

    public int getAbroad() {
        return mAbroad;
    }

    public String getPartId() {
        return mPartId;
    }

    public String getSrc() {
        return mSrc;
    }

    public String getSupport() {
        return mSupport;
    }

    public void setAbroad(int abroad) {
        mAbroad = abroad;
    }

    public void setPartId(String partId) {
        mPartId = partId;
    }

    public void setSrc(String src) {
        mSrc = src;
    }

    public void setSupport(String support) {
        mSupport = support;
    }

}
