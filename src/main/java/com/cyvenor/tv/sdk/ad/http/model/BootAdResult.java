package com.cyvenor.tv.sdk.ad.http.model;

import java.util.List;

/**
 * The ad server's answer to a boot ad request. err_code 200 means success; play_time and
 * roll_time give the VIP skip range in seconds.
 */
public class BootAdResult {
    private int err_code;
    private int play_time;
    private int roll_time;
    private List<BootAdBean> data;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public int getPlay_time() {
        return play_time;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public int getRoll_time() {
        return roll_time;
    }

    public void setRoll_time(int roll_time) {
        this.roll_time = roll_time;
    }

    public List<BootAdBean> getData() {
        return data;
    }

    public void setData(List<BootAdBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BootAdResult{err_code=" + err_code + ", data=" + data + "}";
    }
}
