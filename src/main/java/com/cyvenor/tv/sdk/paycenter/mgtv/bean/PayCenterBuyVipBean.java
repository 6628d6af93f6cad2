/*
 * Response bean for the VIP price query: membership info in `vipinfo` plus a list of product
 * groups.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * $ 获取VIP价格信息
 *
 */
public class PayCenterBuyVipBean extends PayCenterBaseBean {
    private PayCenterVipinfoBean vipinfo;

    /**
     * fastjson maps the JSON key `product_list` to this field. `vipinfo` has no annotation, so its
     * key is the field name.
     */
    @JSONField(name = "product_list")
    private List<PayCenterProductListBean> productList;


    public List<PayCenterProductListBean> getProductList() {
        return productList;
    }

    public PayCenterVipinfoBean getVipinfo() {
        return vipinfo;
    }

    public void setProductList(List<PayCenterProductListBean> productList) {
        this.productList = productList;
    }

    public void setVipinfo(PayCenterVipinfoBean vipinfo) {
        this.vipinfo = vipinfo;
    }

    @Override
    public String toString() {
        // Prints only `vipinfo` and `productList`; the inherited status and request fields are
        // left out.
        return "BuyVipBean{" +
                "vipinfo=" + vipinfo +
                ", productList=" + productList +
                '}';
    }
}
