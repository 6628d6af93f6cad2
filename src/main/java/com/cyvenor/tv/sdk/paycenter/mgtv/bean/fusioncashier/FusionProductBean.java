/*
 * Describes one product series for the fusion cashier. It holds display fields for background,
 * equity text, icon and name, a pcode and series id, and the series' own list of items. Each value
 * is a plain field with a getter and a setter and no validation, so nothing guarantees the items
 * match the series id.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean.fusioncashier;

import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

import java.util.List;

public class FusionProductBean extends PayCenterBaseBean {
    private String backgroundImgurl;
    private String equityText;
    private String pcode;
    /**
     * The spelling is kept as it stands, and the getter and setter share it. Renaming any one of
     * them changes the bean property name derived from the accessors.
     */
    private String productSeiresIcon;
    private String productSeriesId;
    /**
     * The same reference goes in and comes out, so editing the returned list changes this bean.
     */
    private List<FusionProductItemBean> products;
    private String seriesName;

    public String getBackgroundImgurl() {
        return backgroundImgurl;
    }

    public String getEquityText() {
        return equityText;
    }

    public String getPcode() {
        return pcode;
    }

    public String getProductSeiresIcon() {
        return productSeiresIcon;
    }

    public String getProductSeriesId() {
        return productSeriesId;
    }

    public List<FusionProductItemBean> getProducts() {
        return products;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setBackgroundImgurl(final String backgroundImgurl) {
        this.backgroundImgurl = backgroundImgurl;
    }

    public void setEquityText(final String equityText) {
        this.equityText = equityText;
    }

    public void setPcode(final String pcode) {
        this.pcode = pcode;
    }

    public void setProductSeiresIcon(final String productSeiresIcon) {
        this.productSeiresIcon = productSeiresIcon;
    }

    public void setProductSeriesId(final String productSeriesId) {
        this.productSeriesId = productSeriesId;
    }

    public void setProducts(final List<FusionProductItemBean> products) {
        this.products = products;
    }

    public void setSeriesName(final String seriesName) {
        this.seriesName = seriesName;
    }
}
