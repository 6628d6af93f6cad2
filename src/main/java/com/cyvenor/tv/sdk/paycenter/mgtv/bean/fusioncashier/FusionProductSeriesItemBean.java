/*
 * Gives the summary of a product series without its item list: id, name, icon, equity text, and a
 * sale-corner label with its color. All six are plain strings in a Serializable class with no
 * logic, so each getter returns exactly what was last set, or null.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean.fusioncashier;

import java.io.Serializable;

public class FusionProductSeriesItemBean implements Serializable {

    private String equityText;

    /**
     * Spelled the same as in FusionProductBean, so both types expose the same property name for
     * the series icon.
     */
    private String productSeiresIcon;
    private String productSeriesId;
    private String saleCornerColor;
    private String saleCornerText;
    private String seriesName;

    public String getEquityText() {
        return equityText;
    }

    public String getProductSeiresIcon() {
        return productSeiresIcon;
    }

    public String getProductSeriesId() {
        return productSeriesId;
    }

    public String getSaleCornerColor() {
        return saleCornerColor;
    }

    public String getSaleCornerText() {
        return saleCornerText;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setEquityText(final String equityText) {
        this.equityText = equityText;
    }

    public void setProductSeiresIcon(final String productSeiresIcon) {
        this.productSeiresIcon = productSeiresIcon;
    }

    public void setProductSeriesId(final String productSeriesId) {
        this.productSeriesId = productSeriesId;
    }

    public void setSaleCornerColor(final String saleCornerColor) {
        this.saleCornerColor = saleCornerColor;
    }

    public void setSaleCornerText(final String saleCornerText) {
        this.saleCornerText = saleCornerText;
    }

    public void setSeriesName(final String seriesName) {
        this.seriesName = seriesName;
    }
}
