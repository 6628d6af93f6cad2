/*
 * Carries a dispatch URL and a server list string; the list can be set directly or built from a
 * set of entries.
 */
package com.cyvenor.tv.live.data.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CdnUrlNeedModel {
    private String dispatchUrl;
    private String svrips;

    public String getDispatchUrl() {
        return dispatchUrl;
    }

    public String getSvrips() {
        return svrips;
    }

    public void setDispatchUrl(String dispatchUrl) {
        this.dispatchUrl = dispatchUrl;
    }

    public void setSvrips(String svrips) {
        this.svrips = svrips;
    }

    /**
     * Joins the entries with commas in the set's iteration order, so {a, b} becomes "a,b"; a null
     * or empty set leaves the stored value untouched.
     */
    public void setSvrips(Set<String> svrips) {
        if (svrips != null && svrips.size() > 0) {
            List<String> list = new ArrayList<>(svrips);
            String s = list.get(0);
            for (int i = 1; i < svrips.size(); i++) {
                s = s + "," + list.get(i);
            }
            setSvrips(s);
        }
    }
}
