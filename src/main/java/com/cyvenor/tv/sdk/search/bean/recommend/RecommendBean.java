/*
 * Holds one recommended entry's title, which stays null until setTitle is called.
 */
package com.cyvenor.tv.sdk.search.bean.recommend;

public class RecommendBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
