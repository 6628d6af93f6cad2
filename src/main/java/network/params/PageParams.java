/*
 * Extends the parent wrapper's parameters with a fixed page size, added after the parent has
 * combined its own.
 */
package network.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class PageParams extends MgtvParameterWrapper {
    private static final String PAGE_INDEX = "page_index";
    private static final String NEXT_INDEX = "next_index";
    private static final String PAGE_SIZE = "page_size";
    /**
     * Every request built with this wrapper asks for 50 items per page.
     */
    private static final int MAX_PAGE_SIZE = 50;

    @Override
    public BaseParameterWrapper combineParams() {
        super.combineParams();
        put(PAGE_SIZE, MAX_PAGE_SIZE);
        return this;
    }
}
