/*
 * Produces the API configuration provider from JSON text. getLocalApiConfig takes a
 * caller-supplied config string, or the built-in text from getHttpsDefault when that string is
 * empty. It then optionally rewrites every http or https host in the text to the value of the
 * app.server system property. Finally it parses the result with fastjson into an ApiConfigModel,
 * wrapped in an ApiConfigDataProvider. The class keeps no state between calls, and any failure
 * while parsing or constructing ends as a null result rather than an exception.
 */
package com.cyvenor.tv.adapter.config.bean;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.net.ApiConfigDataProvider;
import com.cyvenor.tv.adapter.config.net.model.ApiConfigModel;

import app.util2.StringUtils;

/**
 * Holds no fields, so each getLocalApiConfig call depends only on its argument, the built-in text
 * and the app.server system property at that moment.
 */
public class ApiConfigDefaultData {
    /**
     * Returns the built-in configuration as one JSON object with four keys. apiAddr lists each
     * service type with an isEncrypt flag and an ordered list of base URLs; commonApiConfig gives
     * per-API-name URL lists with a cacheSecond value; singleKeyConfig holds key/value pairs; and
     * sysPlayer is null. Every scalar, including numbers and flags, is written as a quoted string,
     * so the parsed model receives text and any numeric use needs its own conversion.
     */
    private String getHttpsDefault() {
        // Each base URL ends its host with a slash, which the host-rewrite pattern in
        // getLocalApiConfig needs in order to match; a URL added without that slash would keep its
        // original host. The source sequence \\\" becomes \" in the JSON text, so values such as
        // about_page_desc_multi and ott_support_index_value are arrays stored as strings and need
        // a second parse by whoever reads them.
        return "{\n"
                + "        \"apiAddr\": [\n"
                + "            {\n"
                + "                \"apiType\": \"in_ott_api_addr\",\n"
                + "                \"isEncrypt\": \"1\",\n"
                + "                \"url\": [\n"
                + "                    \"https://inottabd.api.example/v1/\",\n"
                + "                    \"https://inottabd2.api.example/v1/\",\n"
                + "                    \"https://inottabd3.api.example/v1/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"liveapi_api_addr\",\n"
                + "                \"isEncrypt\": \"1\",\n"
                + "                \"url\": [\n"
                + "                    \"https://ottlive.api.example/v1/\",\n"
                + "                    \"https://ottlive2.api.example/v1/\",\n"
                + "                    \"https://ottlive3.api.example/v1/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"appupdate_api_addr\",\n"
                + "                \"isEncrypt\": \"1\",\n"
                + "                \"url\": [\n"
                + "                    \"https://ottupdate.api.example/\",\n"
                + "                    \"https://ottupdate2.api.example/\",\n"
                + "                    \"https://ottupdate3.api.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"aaa_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://as.example/\",\n"
                + "                    \"https://as2.bz.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"nuc_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://nuc.api.example/\",\n"
                + "                    \"https://nuc2.api.example/\",\n"
                + "                    \"https://nuc3.api.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"history_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://playhistory.bz.example/\",\n"
                + "                    \"https://playhistory2.bz.example/\",\n"
                + "                    \"https://playhistory3.bz.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"odin_vod_v2_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://ott.bz.example/ott/v2/\",\n"
                + "                    \"https://ott2.bz.example/ott/v2/\",\n"
                + "                    \"https://ott3.bz.example/ott/v2/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"userfeedback_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://support.api.tv.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"odin_vod_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://ott.bz.example/ott/v1/\",\n"
                + "                    \"https://ott2.bz.example/ott/v1/\",\n"
                + "                    \"https://ott3.bz.example/ott/v1/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"odin_channel_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://ott.bz.example/odin/c1/\",\n"
                + "                    \"https://ott2.bz.example/odin/c1/\",\n"
                + "                    \"https://ott3.bz.example/odin/c1/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"ad_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://ott.da.example/\",\n"
                + "                    \"https://ott2.da.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"aaa_pay_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://pay.api.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"in_ott_task_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://inotthuodong.api.example/\",\n"
                + "                    \"https://inotthuodong2.api.example/\",\n"
                + "                    \"https://inotthuodong2.api.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"aaa_vipact_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://vipact3.api.example/\",\n"
                + "                    \"https://vipact3.api.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"aaa_vip_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://vip.bz.example/\",\n"
                + "                    \"https://vip2.bz.example/\",\n"
                + "                    \"https://vip3.bz.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"in_ott_recommend_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://rc-dp-gateway.bz.example/\",\n"
                + "                    \"https://rc-dp-gateway2.bz.example/\",\n"
                + "                    \"https://rc-dp-gateway3.bz.example/\"\n"
                + "                ]\n"
                + "            },\n"
                + "            {\n"
                + "                \"apiType\": \"odin_vod_com_api_addr\",\n"
                + "                \"isEncrypt\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://ott.bz.example/\",\n"
                + "                    \"http://ott2.bz.example/\",\n"
                + "                    \"http://ott3.bz.example/\"\n"
                + "                ]\n"
                + "            }\n"
                + "        ],\n"
                + "        \"commonApiConfig\": [\n"
                + "            {\n"
                + "                \"apiType\": \"in_ott_api_addr\",\n"
                + "                \"apiName\": \"inott/start/getABTest\",\n"
                + "                \"cacheSecond\": \"0\",\n"
                + "                \"url\": [\n"
                + "                    \"https://inottuni.api.example/v1/\",\n"
                + "                    \"http://inottuni2.api.example/v1/\",\n"
                + "                    \"http://inottuni3.api.example/v1/\"\n"
                + "                ]\n"
                + "            }\n"
                + "        ],\n"
                + "        \"singleKeyConfig\": [\n"
                + "            {\n"
                + "                \"configKey\": \"media_asset_id\",\n"
                + "                \"configValue\": \"RollingBroadcast_OTT\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"video_network_licence\",\n"
                + "                \"configValue\": \"1805107\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"ott_config_check_update_minute\",\n"
                + "                \"configValue\": \"1440\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"about_page_phonenumber\",\n"
                + "                \"configValue\": \"4000000000\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"about_page_qq\",\n"
                + "                \"configValue\": \"100000000\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"ott_out_open_message_switch\",\n"
                + "                \"configValue\": \"1\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"about_page_desc_multi\",\n"
                + "                \"configValue\": \"[{\\\"abroadId\\\":\\\"0\\\",\\\"aboutDesc\\\":\\\"示例影音是示例集团旗下唯一互联网电视平台，独家提供示例频道所有栏目以及示例影音自制高清、超清视频点播和直播内容，并为用户提供各类热门电影、电视剧、综艺、动漫、音乐、娱乐、短视频等内容。\\\"},{\\\"abroadId\\\":\\\"1\\\",\\\"aboutDesc\\\":\\\"示例影音是示例集團旗下唯一互聯網電視平台，獨家提供示例頻道所有欄目以及示例影音自製高清、超清視頻點播和直播類容，並為用戶提供各類熱門電影、電視劇、綜藝、動漫、音樂、娛樂、短視頻等內容。\\\"},{\\\"abroadId\\\":\\\"10\\\",\\\"aboutDesc\\\":\\\"Example Video app presents you top rated Chinese original varieties, series and entertainment videos.\\\"}]\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"userfeedback_qrcode_url\",\n"
                + "                \"configValue\": \"https://club.example/tvos/feedback/index.html\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"ott_support_index_value\",\n"
                + "                \"configValue\": \"[{\\\"i\\\":\\\"0\\\",\\\"v\\\":\\\"1\\\"},{\\\"i\\\":\\\"2\\\",\\\"v\\\":\\\"1\\\"},{\\\"i\\\":\\\"3\\\",\\\"v\\\":\\\"1\\\"},{\\\"i\\\":\\\"7\\\",\\\"v\\\":\\\"1\\\"},{\\\"i\\\":\\\"13\\\",\\\"v\\\":\\\"0\\\"},{\\\"i\\\":\\\"17\\\",\\\"v\\\":\\\"1\\\"},{\\\"i\\\":\\\"18\\\",\\\"v\\\":\\\"0\\\"}]\"\n"
                + "            },\n"
                + "            {\n"
                + "                \"configKey\": \"business_id\",\n"
                + "                \"configValue\": \"2000030\"\n"
                + "            }\n"
                + "        ],\n"
                + "        \"sysPlayer\": null\n"
                + "    }";
    }

    /**
     * Treats its argument as the complete config JSON, not as a host name, and turns it into a
     * provider. The result is null when parsing or provider construction throws, so callers must
     * check for null before use. Example: an empty argument with app.server unset parses the
     * built-in text unchanged.
     */
    public ApiConfigDataProvider getLocalApiConfig(String host) {
        // tmpConfig is the text every later step rewrites and parses; the argument itself is only
        // read.
        String tmpConfig = host;
        // fall back to the built-in config when none is given
        if (StringUtils.isEmpty(host)) {
            tmpConfig = getHttpsDefault();
        }
        // With the system property app.server set, every host in the config becomes that server.
        String server = System.getProperty("app.server");
        // The null check keeps replaceAll from running on a missing text; when app.server is
        // unset, the config passes through with its hosts untouched.
        if (server != null && tmpConfig != null) {
            tmpConfig = tmpConfig.replaceAll("https?://[^/\"]+/", server);
        }

        // Stays null unless both parsing and construction succeed.
        ApiConfigDataProvider result = null;
        try {
            // fastjson maps the JSON keys onto ApiConfigModel by property name; malformed text
            // throws and lands in the catch below.
            ApiConfigModel mModel = JSON.parseObject(tmpConfig, ApiConfigModel.class);
            result = new ApiConfigDataProvider(mModel, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
