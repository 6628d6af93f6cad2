/*
 * Response bean describing a pay page: `scene_code`, `style` and a list of `PayProPageItemBean`
 * entries, plus the inherited base fields.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.util.List;

public class PayInfoBean extends PayCenterBaseBean {

    private String scene_code;

    private String style;

    private List<PayProPageItemBean> page_items;

    public List<PayProPageItemBean> getPage_items() {
        return page_items;
    }

    public String getScene_code() {
        return scene_code;
    }

    public String getStyle() {
        return style;
    }

    public void setPage_items(List<PayProPageItemBean> page_items) {
        this.page_items = page_items;
    }

    public void setScene_code(String scene_code) {
        this.scene_code = scene_code;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String toString() {
        // Prints `page_items` through each item's `toString` and leaves out the base fields.
        return "PayInfoBean{" +
                "scene_code='" + scene_code + '\'' +
                ", style='" + style + '\'' +
                ", page_items=" + page_items +
                '}';
    }
}
