/*
 * Builds the query for a channel page request. Setters store the page type, vclass id and callback
 * name, and combineParams writes them with a fixed terminal type before deferring to the parent
 * wrapper. The optional values are sent only when they are meaningful: page type when
 * non-negative, timestamp when positive, and callback when non-empty. The vclass id is put
 * unconditionally.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelPageParams extends MgtvParameterWrapper {
    private static final String TAG = "ChannelTitleParams";

    private static final String TYPE = "type";
    private static final String VERSION = "version";
    private static final String PAGE_TYPE = "pageType";
    private static final String VCLASSID = "vclassId";
    private static final String CALL_BACK = "callback";
    private static final String TIME_STAMP = "timestamp";
    private int mPageType = -1;
    private String mCallBack;
    private String mVclassID;
    private long mTimeStamp = -1;

    @Override
    public BaseParameterWrapper combineParams() {
        put(TYPE, "3");//3 OTT终端
        put(VCLASSID, mVclassID);
        // The -1 default keeps pageType out of the request until setPageType is called with 0 or
        // more.
        if (mPageType >= 0) {
            put(PAGE_TYPE, mPageType);
        }
        // mTimeStamp starts at -1 and this class offers no way to change it, so the timestamp key
        // stays out of the request.
        if (mTimeStamp > 0) {
            put(TIME_STAMP, mTimeStamp);
        }
        if (mCallBack != null && !mCallBack.equals("")) {
            put(CALL_BACK, mCallBack);
        }

        return super.combineParams();
    }

    public String getVclassID() {
        return mVclassID;
    }

    public void setCallBack(String callBackName) {
        mCallBack = callBackName;
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public void setVclassID(String vclassID) {
        this.mVclassID = vclassID;
    }
}
