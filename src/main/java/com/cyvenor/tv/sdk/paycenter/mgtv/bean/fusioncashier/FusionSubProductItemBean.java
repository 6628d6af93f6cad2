package com.cyvenor.tv.sdk.paycenter.mgtv.bean.fusioncashier;

import java.io.Serializable;

/**
 * Serializable, but with no fields, so an instance carries no data of its own.
 */
public class FusionSubProductItemBean implements Serializable {
}
