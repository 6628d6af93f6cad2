package com.cyvenor.tv.minotro.util;

import com.cyvenor.tv.minotro.http.bean.FLayerItem;
import com.cyvenor.tv.minotro.http.bean.MinotroConfigBean;
import com.cyvenor.tv.minotro.http.bean.SLayerItem;
import com.cyvenor.tv.minotro.http.bean.TLayerItem;
import com.cyvenor.tv.minotro.presenter.bean.FilterBean;
import com.cyvenor.tv.minotro.presenter.bean.FilterItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util2.StringUtils;

/**
 * Turns the filter of a jump into a FilterBean. The filter is the comma-separated tag ids of the
 * chosen third-level options, the form the page reports them in (for example "3,15"). The first
 * category that holds one of the ids becomes the first-level choice; its options with those ids
 * are added.
 */
public class FilterDataParser {

    public static void parse(String filterData, MinotroConfigBean configBean, FilterBean filterBean) {
        if (StringUtils.isEmpty(filterData) || configBean == null || configBean.getItems() == null
                || filterBean == null) {
            return;
        }
        Set<String> ids = new HashSet<>(Arrays.asList(filterData.split(",")));
        List<FLayerItem> categories = configBean.getItems();
        for (int f = 0; f < categories.size(); f++) {
            FLayerItem category = categories.get(f);
            if (category == null || category.getItems() == null) {
                continue;
            }
            boolean found = false;
            List<SLayerItem> rows = category.getItems();
            for (int i = 0; i < rows.size(); i++) {
                SLayerItem row = rows.get(i);
                if (row == null || row.getItems() == null) {
                    continue;
                }
                List<TLayerItem> options = row.getItems();
                for (int j = 0; j < options.size(); j++) {
                    TLayerItem option = options.get(j);
                    if (option == null || !ids.contains(option.getTagId())) {
                        continue;
                    }
                    if (!found) {
                        filterBean.updateFirstItem(category, f);
                        found = true;
                    }
                    option.setParentEName(row.getEName());
                    FilterItem item = new FilterItem();
                    item.setIndex(j);
                    item.setParentIndex(i);
                    item.setItem(option);
                    item.setParent(row);
                    filterBean.addFilterItem(item);
                }
            }
            if (found) {
                return;
            }
        }
    }
}
