/*
 * Message bean that carries a single page number, loadPageNo, through plain accessors.
 */
package com.cyvenor.tv.sdk.templateview.data.message;

import com.cyvenor.tv.base.core.bean.BaseBean;

public class PageCardMessageEvent extends BaseBean {
    private int loadPageNo;

    public int getLoadPageNo() {
        return loadPageNo;
    }

    public void setLoadPageNo(int loadPageNo) {
        this.loadPageNo = loadPageNo;
    }
}
