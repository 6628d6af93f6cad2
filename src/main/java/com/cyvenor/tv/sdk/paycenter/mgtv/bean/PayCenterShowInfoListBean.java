/*
 * Serializable pair of lists, `key` and `value`, each holding `PayCenterShowInfoItemBean` items.
 * Nothing here ties the two lengths together, so a reader must check both lists before pairing
 * items by index.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;
import java.util.List;

public class PayCenterShowInfoListBean implements Serializable {

    private List<PayCenterShowInfoItemBean> key;
    private List<PayCenterShowInfoItemBean> value;

    public List<PayCenterShowInfoItemBean> getKey() {
        return key;
    }

    public List<PayCenterShowInfoItemBean> getValue() {
        return value;
    }

    public void setKey(List<PayCenterShowInfoItemBean> key) {
        this.key = key;
    }

    public void setValue(List<PayCenterShowInfoItemBean> value) {
        this.value = value;
    }
}
