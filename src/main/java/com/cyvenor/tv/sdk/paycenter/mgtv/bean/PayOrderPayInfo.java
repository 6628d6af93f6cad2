/*
 * Serializable, but with no fields, so an instance carries no data of its own.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;

public class PayOrderPayInfo implements Serializable {
}
