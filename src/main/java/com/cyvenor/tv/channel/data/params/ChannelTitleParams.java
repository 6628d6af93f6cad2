/*
 * Builds the title request parameters for a channel page. It sends a fixed terminal type, then
 * adds page type, timestamp and callback only when they hold meaningful values, and finally calls
 * the parent's combineParams. The same pattern appears in the page params, minus the vclass id.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

/**
 * 频道页响应title的参数
 */
public class ChannelTitleParams extends MgtvParameterWrapper {
    private static final String TAG = "ChannelTitleParams";

    private static final String TYPE = "type";
    private static final String VERSION = "version";
    private static final String PAGE_TYPE = "pageType";
    private static final String CALL_BACK = "callback";
    private static final String TIME_STAMP = "timestamp";
    private int mPageType = -1;
    private String mCallBack;
    private long mTimeStamp = -1;

    @Override
    public BaseParameterWrapper combineParams() {
        put(TYPE, "3");//3 OTT终端
        // Page type 0 is sent as a valid value; only the -1 default is skipped.
        if (mPageType >= 0) {
            put(PAGE_TYPE, mPageType);
        }
        if (mTimeStamp > 0) {
            put(TIME_STAMP, mTimeStamp);
        }
        // Null and empty callback names are both skipped, so either one omits the callback key.
        if (mCallBack != null && !mCallBack.equals("")) {
            put(CALL_BACK, mCallBack);
        }

        return super.combineParams();
    }

    public void setCallBack(String callBackName) {
        mCallBack = callBackName;
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }
}
