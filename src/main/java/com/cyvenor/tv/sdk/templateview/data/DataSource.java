/*
 * Abstract base for card and item data that holds an image address and a main title; both stay
 * null until their setters run.
 */
package com.cyvenor.tv.sdk.templateview.data;

/**
 * 用于模板layout中数据的传递
 */
public abstract class DataSource {
    protected String mImage;//图片地址
    protected String mTitle;//数据的主标题

    public String getImage() {
        return mImage;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
