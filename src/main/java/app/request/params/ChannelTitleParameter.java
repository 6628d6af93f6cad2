/*
 * Assembles channel-title request parameters. type is fixed at "3" and vclassId is always put.
 * pageType, timestamp and callback are added only when set, and then the parent's combineParams
 * finishes the wrapper.
 */
package app.request.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelTitleParameter extends MgtvParameterWrapper {
    private static final String TAG = "ChannelTitleParams";
    private static final String TYPE = "type";
    private static final String PAGE_TYPE = "pageType";
    private static final String VCLASSID = "vclassId";
    private static final String TIME_STAMP = "timestamp"; // 时间戳
    private static final String CALL_BACK = "callback";
    private static final String CHANNEL_PLATFORM = "3";
    private static final String VERSION = "version";

    private String mVclassID;
    /**
     * -1 marks an unset page type; pageType is sent for any value of 0 or more, so 0 counts as a
     * real value.
     */
    private int mPageType = -1;
    private long mTimeStamp = -1;
    private String mCallBack;

    @Override
    public BaseParameterWrapper combineParams() {
        put(TYPE, CHANNEL_PLATFORM);
        put(VCLASSID, mVclassID);
        if (mPageType >= 0) {
            put(PAGE_TYPE, mPageType);
        }
        if (mTimeStamp > 0) {
            put(TIME_STAMP, mTimeStamp);
        }
        // Both null and the empty string suppress the callback key.
        if (mCallBack != null && !mCallBack.equals("")) {
            put(CALL_BACK, mCallBack);
        }

        return super.combineParams();
    }

    public String getVclassID() {
        return mVclassID;
    }

    public void setCallBack(String mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setPageType(int mPageType) {
        this.mPageType = mPageType;
    }

    public void setVclassID(String mVclassID) {
        this.mVclassID = mVclassID;
    }

}
