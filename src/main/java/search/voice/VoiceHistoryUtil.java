/*
 * Persists the voice-search history as one JSON string under a single key in AdCacheStore. Lists
 * are serialized with fastjson on save and parsed back on load, and clearing writes an empty
 * string.
 */
package search.voice;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;

import java.util.ArrayList;
import java.util.List;

import app.util2.AdCacheStore;
import app.util2.StringUtils;

public abstract class VoiceHistoryUtil {
    private static final String SEARCH_VOICE_HISTORY_PREFERENCE = "oversea_search_voice_history";
    private static final String LOG_TAG="OverseaSearchVoiceHistoryUtil";

    public static void clearHistory(){
        // Clearing writes "" rather than removing the key; loadHistoryList treats that blank value
        // as no history.
        AdCacheStore.putString(null,SEARCH_VOICE_HISTORY_PREFERENCE,"");
    }

    public static String loadHistoryJson() {
        return AdCacheStore.getString(null,SEARCH_VOICE_HISTORY_PREFERENCE,null);
    }

    public static List<SearchResultEntity.VideoListBean> loadHistoryList() {
        // An empty list is returned when nothing is stored, when the stored text is blank, or when
        // parsing throws; a parse failure also prints the stack trace.
        List<SearchResultEntity.VideoListBean> tags = new ArrayList<>();
        String jsonString = loadHistoryJson();
        if (!StringUtils.isBlank(jsonString)) {
            try {
                tags = JSON.parseArray(jsonString, SearchResultEntity.VideoListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tags;
    }

    public static void saveHistoryList(List<SearchResultEntity.VideoListBean> tags) {
        // A null or empty list is ignored, so saving an empty list never clears the stored
        // history; clearHistory does that.
        if (tags != null && tags.size() >0) {
            Log.e(LOG_TAG, "saveHistoryList");
            saveHistoryJson(JSON.toJSONString(tags));
        }
    }

    public static void saveHistoryJson(String json) {
        AdCacheStore.putString(null,SEARCH_VOICE_HISTORY_PREFERENCE,json);
    }

}
