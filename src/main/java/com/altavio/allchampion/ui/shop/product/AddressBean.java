/*
 * Carries one delivery address as plain fields with getters and setters. The fields are the id,
 * the recipient's name and phone, the country, province, city and street line, and two flags.
 */
package com.altavio.allchampion.ui.shop.product;

/**
 * A delivery address of the user.
 */
public class AddressBean {
    private String id;
    private String realName;
    private String phone;
    private String country;
    private String province;
    private String city;
    private String address;
    /**
     * Independent of isDefault; both booleans start false when they are not set.
     */
    private boolean check;
    /**
     * Its accessors are named isDefault and setDefault, so bean tools that map properties by
     * accessor name see this property as "default", not "isDefault".
     */
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
