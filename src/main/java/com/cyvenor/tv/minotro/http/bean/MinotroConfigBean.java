package com.cyvenor.tv.minotro.http.bean;

import java.util.List;

/**
 * The filter configuration of a channel: its first-level categories, each with its second- and
 * third-level options.
 */
public class MinotroConfigBean {

    private List<FLayerItem> items;

    public List<FLayerItem> getItems() {
        return items;
    }

    public void setItems(List<FLayerItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "MinotroConfigBean{" +
                "items=" + items +
                '}';
    }
}
