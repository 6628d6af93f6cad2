/*
 * Carries a device id, a MAC and a ticket. The device id and MAC setters normalize and encrypt
 * their input before storing it, so the getters and toString expose only the encrypted form, while
 * the ticket is stored exactly as given.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import app.util2.CryptoUtils;

public class MachineInfoSignBean {
    private String deviceid;
    private String mac;
    private String ticket;

    public String getDeviceid() {
        return deviceid;
    }

    public String getMac() {
        return mac;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Swaps ':' for '-' and upper-cases before calling CryptoUtils.aesEncrypt, so "aa:bb:01" is
     * encrypted as "AA-BB-01". A null argument or any thrown exception is printed and leaves the
     * field null.
     */
    public void setDeviceid(String deviceid) {
        String tmpStr = null;
        try {
            tmpStr = CryptoUtils.aesEncrypt(deviceid.replace(':', '-').toUpperCase());
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        this.deviceid = tmpStr;
    }

    /**
     * Same normalization and failure handling as setDeviceid.
     */
    public void setMac(String mac) {
        String tmpStr = null;
        try {
            tmpStr = CryptoUtils.aesEncrypt(mac.replace(':', '-').toUpperCase());
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        this.mac = tmpStr;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public String toString() {
        return "MachineInfoSignBean{" +
                "deviceid='" + deviceid + '\'' +
                ", mac='" + mac + '\'' +
                ", ticket='" + ticket + '\'' +
                '}';
    }
}
