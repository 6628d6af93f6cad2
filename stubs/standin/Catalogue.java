// Stand-in for the app's servers (which can't be had): the small catalogue the stand-in server
// answers from, read from the data files beside it (standin/data/*.json on the class path, or
// stubs/standin/data/ under the project root).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Catalogue {
    final JSONObject config;
    final JSONObject channels;
    final JSONObject videos;
    final JSONObject live;
    final JSONObject user;
    final JSONObject vipProducts;

    public Catalogue() {
        config = read("config.json");
        channels = read("channels.json");
        videos = read("videos.json");
        live = read("live.json");
        user = read("user.json");
        vipProducts = read("vip_products.json");
    }

    static JSONObject read(String name) {
        try (InputStream in = Catalogue.class.getResourceAsStream("/standin/data/" + name)) {
            if (in != null) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + name, e);
        }
        Path path = Paths.get(System.getProperty("user.dir"), "stubs", "standin", "data", name);
        try {
            return JSON.parseObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + path, e);
        }
    }

    JSONArray channelList() {
        return channels.getJSONArray("channels");
    }

    JSONObject channel(String id) {
        JSONArray list = channelList();
        if (id == null || id.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.getJSONObject(i).getString("isDefault"))) {
                    return list.getJSONObject(i);
                }
            }
            return list.isEmpty() ? null : list.getJSONObject(0);
        }
        return find(list, "id", id);
    }

    JSONObject module(String id) {
        JSONArray list = channelList();
        for (int i = 0; i < list.size(); i++) {
            JSONObject module = find(list.getJSONObject(i).getJSONArray("modules"), "id", id);
            if (module != null) {
                return module;
            }
        }
        return null;
    }

    JSONObject video(String id) {
        return find(videos.getJSONArray("videos"), "id", id);
    }

    /** The video an episode id belongs to. */
    JSONObject videoOfEpisode(String episodeId) {
        JSONArray list = videos.getJSONArray("videos");
        for (int i = 0; i < list.size(); i++) {
            if (find(list.getJSONObject(i).getJSONArray("episodes"), "id", episodeId) != null) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    JSONObject liveChannel(String id) {
        return find(live.getJSONArray("channels"), "id", id);
    }

    static JSONObject find(JSONArray list, String key, String value) {
        if (list == null || value == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }
}
