/*
 * Voucher list reply with total as a string, instruction as a raw List whose element type is never
 * checked, and list as typed UserVoucherItemBean entries. Each getter returns the stored object,
 * which may be null.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;
import java.util.List;

public class UserVoucherListBean extends UserCenterBaseBean {
    private String total;
    private List instruction;
    private List<UserVoucherItemBean> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List getInstruction() {
        return instruction;
    }

    public void setInstruction(List instruction) {
        this.instruction = instruction;
    }

    public List<UserVoucherItemBean> getList() {
        return list;
    }

    public void setList(List<UserVoucherItemBean> list) {
        this.list = list;
    }
}
