/*
 * Holds a titled list of order items with a shown count and a total count, both kept as strings.
 * The fastjson @JSONField annotations bind item_shownum and total_num in the JSON to camelCase
 * fields, while title and items bind under their own names.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import java.util.List;

public class UserOrderListBean extends UserCenterBaseBean{
    private String title;
    @JSONField(name = "item_shownum")
    private String itemShownum;
    @JSONField(name = "total_num")
    private String totalNum;
    /**
     * Stays null until setItems is called, so a caller iterating it must handle null.
     */
    private List<UserOrderItemBean> items;

    public String getItemShownum() {
        return itemShownum;
    }

    public List<UserOrderItemBean> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setItemShownum(String itemShownum) {
        this.itemShownum = itemShownum;
    }

    public void setItems(List<UserOrderItemBean> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public String toString() {
        return "UserOrderListBean{" +
                "title='" + title + '\'' +
                ", item_shownum='" + itemShownum + '\'' +
                ", total_num='" + totalNum + '\'' +
                ", items=" + items +
                '}';
    }
}
