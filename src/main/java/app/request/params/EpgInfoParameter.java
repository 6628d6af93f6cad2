/*
 * Builds EPG info request parameters from a dispatch URL plus paging, sort and device settings.
 * The constructor takes the URL and an object type. combineParams first copies the URL's query
 * pairs into the wrapper, then adds keys picked by object type, optional paging, sort order,
 * language, src and support. It returns this without calling the parent's combineParams.
 * addPageNum lets one instance be reused page after page.
 */
package app.request.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import java.net.MalformedURLException;
import java.net.URL;

import app.util2.DeviceInfo;
import app.util2.StringUtils;

public class EpgInfoParameter extends MgtvParameterWrapper {

    private static final String TAG ="EpgInfoParameter";

    public static final String PART_ID = "partId";
    public static final String SHOW_TYPE = "showtype";
    public static final String PID = "pid";
    public static final String PAGE_NUM = "pageNo";
    public static final String PAGE_SIZE = "pageSize";
    private static final String ABROAD = "abroad";
    private static final String SRC = "src";
    private static final String KEY_SUPPORT = "_support";

    private final String STR_SYMBOL_SYMBLO = "?";
    private final String STR_SYMBOL_EQUALS = "=";
    private final String STR_SYMBOL_AND = "&";

    private String mPath;
    private int mObjectType;
    private int mShowType;
    private int mPageSize;
    private int mPageNum;
    private boolean mSortAsc;
    private String mPlId;

    public EpgInfoParameter(String path, int objectType) {
        this.mPath = path;
        this.mObjectType = objectType;
    }

    // Copies the query parameters of the given URL into this request.
    private void parseDispatchUrl(String sdispatchUrl) {
        try {
            URL dispatchUrl = new URL(sdispatchUrl);
            String remnant = dispatchUrl.getQuery();
            if (!StringUtils.isEmpty(remnant)) {
                // Each pair is split on '='. "a=1" gives put("a","1"), a bare "b" or "b=" gives
                // put("b",""), and "a=1=2" splits into three parts and is skipped.
                String[] elements = remnant.split("&");
                for (String item : elements) {
                    String[] temp = item.split("=");
                    if (temp.length == 2) {
                        put(temp[0], temp[1]);
                    } else if (temp.length == 1) {
                        put(temp[0], "");
                    }
                }
            }
        } catch (MalformedURLException e) {
            // A malformed URL only prints the stack trace, so no URL pairs are added and the
            // remaining keys are still written.
            e.printStackTrace();
        }
    }

    /**
     * Advances the page by one with no upper bound; from the default 0 the first call gives 1,
     * which combineParams then sends as pageNo.
     */
    public void addPageNum() {
        mPageNum += 1;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        if (mPath != null) {
            parseDispatchUrl(mPath);
        }
        // Object type 3 puts partId with a null value and type 2 adds showtype; any other type
        // adds neither.
        if (mObjectType == 3) {
            put(PART_ID, null);
        }
        if (mObjectType == 2) {
            put(SHOW_TYPE, mShowType);
        }
        if (mPageNum > 0) {// 没有配置默认不分页
            put(PAGE_NUM, mPageNum);
        }
        if (mPageSize > 0) {// 没有配置默认不分页
            put(PAGE_SIZE, mPageSize); // 单页请求数据
        }
        put("sort", mSortAsc ? "asc" : "desc");
        put(ABROAD, SettingConfigManager.getInstance().getCurrentLanguage());
        put(SRC, DeviceInfo.getSrc());
        put(KEY_SUPPORT, ServerSideConfigs.getSupport());
        return this;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public String getPlId() {
        return mPlId;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setPlId(String plId) {
        mPlId = plId;
    }

    public void setShowType(int showType) {
        mShowType = showType;
    }

    public void setSortAsc(boolean sortAsc) {
        mSortAsc = sortAsc;
    }

}
