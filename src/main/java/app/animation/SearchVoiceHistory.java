/*
 * Stores voice search history as one JSON string under a fixed key in AdCacheStore, and converts
 * between that string and a list of ResultBean.
 */
package app.animation;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.sdk.search.bean.result.ResultBean;

import java.util.ArrayList;
import java.util.List;

import app.util2.AdCacheStore;
import app.util2.StringUtils;

public abstract class SearchVoiceHistory {
    public static String getVoiceHistoryJson() {
        return AdCacheStore.getString(null, "ott_search_voice_history", null);
    }

    public static List getVoiceHistory() {
        List list = new ArrayList();
        String voiceHistoryJson = getVoiceHistoryJson();
        if (StringUtils.isBlank(voiceHistoryJson)) {
            return list;
        }
        // If parsing throws, the empty list created above is returned.
        try {
            list = JSON.parseArray(voiceHistoryJson, ResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void saveVoiceHistory(List list) {
        // A null or empty list is ignored, so saving never clears stored history;
        // saveVoiceHistoryJson writes whatever string it gets.
        if (list == null || list.size() <= 0) {
            return;
        }
        saveVoiceHistoryJson(JSON.toJSONString(list));
    }

    public static void saveVoiceHistoryJson(String json) {
        AdCacheStore.putString(null, "ott_search_voice_history", json);
    }
}
