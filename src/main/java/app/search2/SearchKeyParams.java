/*
 * Request parameters for a keyword query: search_key when the key is present, a page size of 30,
 * then the base wrapper's combineParams.
 */
package app.search2;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import app.util2.StringUtils;

public class SearchKeyParams extends MgtvParameterWrapper {

    private String mSearchKey;

    public SearchKeyParams(String searchKey){
        this.mSearchKey = searchKey;
    }
    @Override
    public BaseParameterWrapper combineParams() {
        // When StringUtils.isEmpty reports the key empty, search_key is left out rather than sent
        // blank.
        if (!StringUtils.isEmpty(mSearchKey)) {
            put("search_key", mSearchKey);
        }
        put("page_size", 30);
        // Own values are put before super.combineParams, so the base combines them with its own.
        return super.combineParams();
    }

}
