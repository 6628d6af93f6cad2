/*
 * Keeps search history as a JSON string array under one fixed key in AdCacheStore: saveHistory
 * writes the whole list, getHistory parses it back.
 */
package search;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import app.util2.AdCacheStore;
import app.util2.StringUtils;

public abstract class SearchHistoryStore {
    public static List getHistory() {
        final ArrayList arrayList = new ArrayList();
        final String json = AdCacheStore.getString(null, "search-history-key", null);
        // A missing or blank value returns a new empty list instead of parsing.
        if (StringUtils.isBlank(json)) {
            return arrayList;
        }
        return JSON.parseArray(json, String.class);
    }

    public static void saveHistory(final List list) {
        // A null list is ignored and keeps the stored history; an empty list is saved and clears
        // it.
        if (list == null) {
            return;
        }
        AdCacheStore.putString(null, "search-history-key", JSON.toJSONString(list));
    }
}
