/*
 * Plain holder for the values a machine bind sends: deviceid, mac, ticket, uuid and product_id,
 * all strings. It neither extends UserCenterBaseBean nor implements Serializable, so it has no
 * error fields and Java serialization rejects it. The accessors keep the field names as written,
 * for example getProduct_id and getDeviceid.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

public class DataForMachineBindBean {
    private String deviceid;
    private String mac;
    private String ticket;
    private String uuid;
    private String product_id;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
