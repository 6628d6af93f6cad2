/*
 * Sends a single parameter "c" holding the id given to setCid, then lets the parent's
 * combineParams finish; an unset id is passed as null.
 */
package app.request.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class CidParameter extends MgtvParameterWrapper {
    private static final String C_ID = "c";
    private String mCid;

    @Override
    public BaseParameterWrapper combineParams() {
        put(C_ID, mCid);
        return super.combineParams();
    }

    public void setCid(String pageId) {
        mCid = pageId;
    }

}
