/*
 * Wraps the list of RecommendBean entries. The getter returns the stored list itself, or null if
 * none was set.
 */
package com.cyvenor.tv.sdk.search.bean.recommend;

import java.util.List;

public class RecommendDataBean {
    private List<RecommendBean> recommend;

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }
}
