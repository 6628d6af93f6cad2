package com.cyvenor.tv.sdk.ad.parse.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * The non-video (image) part of an ad: its items in document order, plus the shared tab data.
 */
public class NonVideoAdTab extends BaseAdTab {
    private List<NonVideoAdItem> list;

    /**
     * Null items are skipped; the list is created on the first call.
     */
    void addItem(NonVideoAdItem item) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (item != null) {
            list.add(item);
        }
    }

    public List<NonVideoAdItem> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "NonVideoAdTab{" +
                "list=" + list +
                '}';
    }
}
