/*
 * Fetches one kind of EPG list from a full URL given at construction. The object type and that URL
 * decide both where the request goes and which model it parses into. getApiName cuts the URL down
 * to a relative path, and getApiType maps the URL's host text, or object type 2, to an address
 * key. parseData then picks the concrete BaseEpgModel subclass by the same object type.
 * mObjectType and mPath are set once in the constructor, and all three overrides read them.
 */
package com.cyvenor.tv.vod.data.tasks;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoCollListModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoLikeListModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoListModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoPLListModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoRelativeModel;

import java.net.URL;

import app.request.params.EpgInfoParameter;

import log.Logger;

/**
 * Epg info task
 */
public class EpgInfoTask extends MgtvRequestWrapper<BaseEpgModel> {

    private int mObjectType;
    /**
     * Holds a full request URL, not a bare path; when it is null, both getApiName and getApiType
     * return null.
     */
    private String mPath;
    private final static String TAG = "EpgInfoTask";

    /**
     * 过滤接口path前面的请求路径，如/ott/v2/video/videoLike，
     * 输出video/videoLike
     */
    @Override
    public String getApiName() {
        String name = null;
        if (mPath == null) {
            return null;
        }
        try {
            URL url = new URL(mPath);
            name = url.getPath();
            if (name != null && name.contains("/ott/v2/")) {
                name = name.split("/ott/v2/")[1];
            } else {
                // Without the marker, only the leading slash is dropped, so /video/info becomes
                // video/info; an empty path makes substring(1, 0) throw, which also ends in null.
                name = name.substring(1, name.length());
            }
            Logger.debug(TAG, "getApiName mPath = " + name);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return name;
    }

    @Override
    public String getApiType() {
        // This is checked before the null-path test, so type 2 gets this key even when mPath is
        // null.
        if (mObjectType == 2) {
            Logger.info(TAG, "API DIMAIN :mObjectType " + mObjectType);
            return "in_ott_recommend_api_addr";
        }
        if (mPath == null) {
            Logger.error(TAG, "getApiType mPath is null");
            return null;
        }
        // The first match wins, so a URL containing both substrings gets the VOD key.
        if (mPath.contains("ott.bz.example")) {
            Logger.info(TAG, "API DIMAIN :API_NAME_VIDEO_INFO_DOMAIN_1");
            return "odin_vod_v2_api_addr";
        } else if (mPath.contains("rc.example")) {
            Logger.info(TAG, "API DIMAIN :API_NAME_VIDEO_INFO_DOMAIN_2");
            return "recommend_api_addr";
        }
        Logger.info(TAG, "API DIMAIN :NULL");
        return null;
    }

    public EpgInfoTask(ResponseCallback callback, EpgInfoParameter params, int objectType, String path) {
        super(callback, params);
        this.mObjectType = objectType;
        this.mPath = path;
        // initial() runs after both fields are assigned, so it sees the constructor's objectType
        // and path.
        initial();
    }

    @Override
    public BaseEpgModel parseData(String response) {
        try {
            // Types 3 and 5 both parse to VideoListModel; any type outside 1 to 6 skips parsing
            // and returns null.
            if (mObjectType == 3) {
                return JSON.parseObject(response, VideoListModel.class);
            } else if (mObjectType == 2) {
                return JSON.parseObject(response, VideoLikeListModel.class);
            } else if (mObjectType == 1) {
                return JSON.parseObject(response, VideoRelativeModel.class);
            } else if (mObjectType == 4) {
                return JSON.parseObject(response, VideoCollListModel.class);
            } else if (mObjectType == 6) {
                return JSON.parseObject(response, VideoPLListModel.class);
            } else if (mObjectType == 5){
                return JSON.parseObject(response, VideoListModel.class);
            }
        } catch(Exception e) {
            // Parse failures are logged with the full response and fall through to the shared null
            // return.
            Logger.error(TAG, "paseData error !!! response = " + response);
        }
        return null;
    }

}
