package com.cyvenor.tv.netconfig.bean;

/**
 * Response of the odin config requests. data is the config itself as JSON text, which the caller
 * parses into its own type.
 */
public class BaseOdinReqBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
