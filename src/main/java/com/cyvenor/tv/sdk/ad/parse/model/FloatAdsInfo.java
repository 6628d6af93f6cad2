/*
 * Collects the float ad beans of one response, on top of the request fields of BaseAdsInfo.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.BaseCommAdBean;

import java.util.ArrayList;
import java.util.List;

public class FloatAdsInfo extends BaseAdsInfo {
    private List<BaseCommAdBean> floatInfos;

    /**
     * Creates the list on the first call even when the bean is null, then appends non-null beans
     * in call order, keeping duplicates. getFloatInfos stays null until this method or
     * setFloatInfos runs.
     */
    public void addFloatInfo(BaseCommAdBean baseCommAdBean) {
        if (this.floatInfos == null) {
            this.floatInfos = new ArrayList<>();
        }
        if (baseCommAdBean != null) {
            this.floatInfos.add(baseCommAdBean);
        }
    }

    public List<BaseCommAdBean> getFloatInfos() {
        return this.floatInfos;
    }

    public void setFloatInfos(List<BaseCommAdBean> list) {
        this.floatInfos = list;
    }

    @Override
    public String toString() {
        return "FloatAdsInfo{floatInfos=" + this.floatInfos + '}';
    }
}
