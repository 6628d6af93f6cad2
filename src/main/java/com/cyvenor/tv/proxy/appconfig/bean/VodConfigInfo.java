/*
 * Holds one VOD config entry whose p2pDetails arrives as a JSON string. setP2pDetails keeps the
 * raw text for toString and parses it with fastjson into a VodConfigP2pDetail, which getP2pDetails
 * returns in place of the string; unknown JSON keys land in the inherited extra map.
 */
package com.cyvenor.tv.proxy.appconfig.bean;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.proxy.extend.BaseExtraProcessModel;

public class VodConfigInfo extends BaseExtraProcessModel {

    private String dataSourceSDK;

    private String p2pDetails;
    private VodConfigP2pDetail p2pDetailsObj;

    public String getDataSourceSDK() {
        return dataSourceSDK;
    }

    public VodConfigP2pDetail getP2pDetails() {
        return p2pDetailsObj;
    }

    public void setDataSourceSDK(String dataSourceSDK) {
        this.dataSourceSDK = dataSourceSDK;
    }

    public void setP2pDetails(String p2pDetails) {
        this.p2pDetails = p2pDetails;

        // A parse failure is only printed, and p2pDetailsObj keeps whatever it held before (null
        // if never set).
        try {
            p2pDetailsObj = JSON.parseObject(p2pDetails, VodConfigP2pDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "VodConfigInfo{" +
                "p2pDetails=" + p2pDetails +
                ", dataSourceSDK='" + dataSourceSDK + '\'' +
                '}';
    }
}
