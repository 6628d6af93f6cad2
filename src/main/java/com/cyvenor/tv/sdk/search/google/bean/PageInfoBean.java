/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.cyvenor.tv.sdk.search.google.bean;

public class PageInfoBean {
}
