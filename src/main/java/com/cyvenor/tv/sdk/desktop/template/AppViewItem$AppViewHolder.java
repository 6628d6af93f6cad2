/*
 * Builds an AbstractItem.TmpViewHolder whose enclosing instance and stored item are both the given
 * item.
 */
package com.cyvenor.tv.sdk.desktop.template;

public class AppViewItem$AppViewHolder extends AbstractItem.TmpViewHolder {

    public AppViewItem$AppViewHolder(AbstractItem item) {
        item.super();
        this.item = item;
    }
}
