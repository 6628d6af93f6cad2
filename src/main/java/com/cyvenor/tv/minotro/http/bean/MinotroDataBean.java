package com.cyvenor.tv.minotro.http.bean;

import java.util.List;

/**
 * One page of videos for a tag or a filter set, with the total number of hits.
 */
public class MinotroDataBean {

    private int totalHits;

    private List<HitDoc> hitDocs;

    public int getTotalHits() {
        return totalHits;
    }

    public List<HitDoc> getHitDocs() {
        return hitDocs;
    }

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public void setHitDocs(List<HitDoc> hitDocs) {
        this.hitDocs = hitDocs;
    }

    @Override
    public String toString() {
        return "MinotroDataBean{" +
                "totalHits=" + totalHits +
                ", hitDocs=" + hitDocs +
                '}';
    }
}
