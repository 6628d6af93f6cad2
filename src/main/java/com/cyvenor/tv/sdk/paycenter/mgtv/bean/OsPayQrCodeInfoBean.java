/*
 * Declares no fields of its own; everything it carries comes from PayCenterBaseBean.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

public class OsPayQrCodeInfoBean extends PayCenterBaseBean {
}
