package com.cyvenor.tv.shortvideo.data.model;

/**
 * Answer of the CDN dispatch url: info holds the play url to open.
 */
public class CDNUrlModel {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
