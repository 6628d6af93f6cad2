/*
 * Serializable holder for one installed app's name, package and an apav value, with getters,
 * setters and a toString for logging.
 */
package com.cyvenor.tv.sdk.reporter.bean;

import android.net.Uri;

import java.io.Serializable;

/* 应用上报
 *
 */
public class InstalledAppInfo implements Serializable {
    private static final long serialVersionUID = 1571414901228233720L;

    private String apav;

    private String name;

    private String packet;

    public String getApav() {
        return apav;
    }

    public String getName() {
        return name;
    }

    public String getPacket() {
        return packet;
    }

    public void setApav(String apav) {
        this.apav = apav;
    }

    public void setName(String name) {
        // The name is stored after Uri.encode, so getName returns the encoded form, not the raw
        // text.
        this.name = Uri.encode(name);
    }

    public void setPacket(String packet) {
        this.packet = packet;
    }

    @Override
    public String toString() {
        return "InstalledAppInfo{" +
                "name='" + name + '\'' +
                ", packet='" + packet + '\'' +
                ", apav='" + apav + '\'' +
                '}';
    }
}
