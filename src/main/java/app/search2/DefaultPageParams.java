/*
 * Request parameters that add a fixed page size of 30 and then let the base MgtvParameterWrapper
 * combine them.
 */
package app.search2;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class DefaultPageParams extends MgtvParameterWrapper {

    @Override
    public BaseParameterWrapper combineParams() {
        put("page_size", 30);
        return super.combineParams();
    }

}
