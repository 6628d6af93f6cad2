/*
 * Builds paged module-content requests from the module id, a fixed OTT type of 3, a page number
 * and a page size, then calls the parent's combineParams. Paging starts at page 1 with 5 items,
 * and the getters return the current paging values.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelUPGCParams extends MgtvParameterWrapper {
    private static final String TAG = "ChannelUPGCParams";
    private static final String OTT_TYPE = "3";
    /**
     * Page size used until setPageSize is called.
     */
    public static final int DEFAULT_PAGE_SIZE = 5;
    public static final int DEFAULT_PAGE_NUM = 1;

    private static final String MODULE_ID = "moduleId";
    private static final String PAGE_TYPE = "type";
    private static final String PAGE_NUM = "pageNum";
    private static final String PAGE_SIZE = "pageSize";
    private static final String VERSION = "version";

    private String mMoudleId;
    private int mPageNum = DEFAULT_PAGE_NUM;
    private int mPageSize = DEFAULT_PAGE_SIZE;

    @Override
    public BaseParameterWrapper combineParams() {
        // All four keys are put on every call with no range check, so a page number of 0 or a
        // negative page size goes through exactly as set.
        put(MODULE_ID, mMoudleId);
        put(PAGE_TYPE, OTT_TYPE);
        put(PAGE_NUM, mPageNum);
        put(PAGE_SIZE, mPageSize);

        return super.combineParams();
    }

    public int getPageNum() {
        return mPageNum;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setModule(String moudleId) {
        this.mMoudleId = moudleId;
    }

    public void setPageNum(int mPageNum) {
        this.mPageNum = mPageNum;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }
}
