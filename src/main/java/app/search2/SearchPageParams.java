/*
 * Parameters for one page of search results: an optional search_key, fst_type, the page index and
 * a page size of 30, merged by the base wrapper.
 */
package app.search2;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import app.util2.StringUtils;

public class SearchPageParams extends MgtvParameterWrapper {

    private String searchKey;

    private String type;

    private int pageIndex;

    public SearchPageParams(String searchKey, String type, int pageIndex) {
        this.searchKey = searchKey;
        this.type = type;
        this.pageIndex = pageIndex;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        if (!StringUtils.isEmpty(this.searchKey)) {
            put("search_key", this.searchKey);
        }
        // Unlike the key, type and page are put whatever their value, so a null type still reaches
        // put.
        put("fst_type", this.type);
        put("page", pageIndex);
        put("page_size", 30);
        // Called after the puts, so the base wrapper sees all four values when it combines.
        return super.combineParams();
    }
}
