/*
 * Holds one search suggestion's title, which stays null until setTitle is called.
 */
package com.cyvenor.tv.sdk.search.bean.suggest;

public class SuggestBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
