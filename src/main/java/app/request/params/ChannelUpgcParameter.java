/*
 * Holds paging parameters for a module request: the module id, a fixed type "3", the page number
 * and the page size, defaulting to page 1 of 5 items. combineParams writes all four keys and then
 * defers to the parent's combineParams.
 */
package app.request.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelUpgcParameter extends MgtvParameterWrapper {

    private static final String TAG ="ChannelUPGCParams";

    private static final String OTT_TYPE = "3";
    private static final String MODULE_ID = "moduleId";
    private static final String PAGE_TYPE = "type";
    private static final String PAGE_SIZE = "pageSize";
    private static final String PAGE_NUM = "pageNum";
    private static final String VERSION = "version";

    public static final int DEFAULT_PAGE_SIZE = 5;
    public static final int DEFAULT_PAGE_NUM = 1;

    /**
     * Neither value is range-checked, so whatever the setters store, including 0 or negatives, is
     * sent as is.
     */
    private int mPageNum = DEFAULT_PAGE_NUM;
    private int mPageSize = DEFAULT_PAGE_SIZE;

    private String mMoudleId;

    @Override
    public BaseParameterWrapper combineParams() {
        // A module id never set through setModule is passed to put as null.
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
        mMoudleId = moudleId;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

}
