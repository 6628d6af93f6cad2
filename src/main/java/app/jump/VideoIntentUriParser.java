/*
 * Adds four video-related commands to IntentUriParser. Its buildUri override checks them first and
 * hands every other command to the base builder. Each Uri built here carries a 'version_flag' of
 * 'version_4_x' and goes through buildUriWithParams, so the base still adds the action source id
 * and 'from'.
 */
package app.jump;

import android.net.Uri;

import java.util.HashMap;

import app.jump2.UriHelper;

public class VideoIntentUriParser extends IntentUriParser {
    private final String showVideoDetailKey;
    private final String showCategoryKey;
    private final String playVideoKey;
    private final String showSpecialSubjectWebKey;
    private final String videoIdKey;
    private final String videoTypeKey;
    private final String videoTypeOneValue;
    private final String zeroValue;
    private final String subjectUrlKey;
    private final String packetIdKey;
    private final String categoryIdKey;

    public VideoIntentUriParser() {
        this.showVideoDetailKey = "show_video_detail";
        this.showCategoryKey = "show_category";
        this.playVideoKey = "play_video";
        this.showSpecialSubjectWebKey = "show_special_subject_web";
        this.videoIdKey = "video_id";
        this.videoTypeKey = "video_type";
        this.videoTypeOneValue = "1";
        this.zeroValue = "0";
        this.subjectUrlKey = "subjectUrl";
        this.packetIdKey = "packet_id";
        this.categoryIdKey = "category_id";
    }

    private Uri buildVideoDetailUri() {
        // The detail command is built exactly like play_video.
        return buildVideoPlayUri();
    }

    private Uri buildSpecialSubjectUri(String subjectUrl) {
        HashMap params = new HashMap();
        params.put("url", subjectUrl);
        params.put("version_flag", "version_4_x");
        return buildUriWithParams("app", "full", params);
    }

    private Uri buildCategoryUri() {
        // The 'packet_id' extra becomes the film library's channelId.
        String channelId = getStringParam(packetIdKey);
        getStringParam(categoryIdKey);
        HashMap params = new HashMap();
        params.put("channelId", channelId);
        params.put("version_flag", "version_4_x");
        return buildUriWithParams("minotro", "ott/minotro", params);
    }

    private Uri buildVideoPlayUri() {
        String videoId = getStringParam(videoIdKey);
        String videoType = getStringParam(videoTypeKey);
        // A video_type of '1' builds no Uri, so the callback receives null. Any other type,
        // including a missing one, opens the player with the video_id as 'data'.
        if ("1".equals(videoType)) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("data", videoId);
        params.put("version_flag", "version_4_x");
        return buildUriWithParams("vod", "player", params);
    }

    @Override
    public Uri buildUri(String cmd) {
        if (UriHelper.isSameNormalized(showVideoDetailKey, cmd)) {
            return buildVideoDetailUri();
        } else if (UriHelper.isSameNormalized(showCategoryKey, cmd)) {
            return buildCategoryUri();
        } else if (UriHelper.isSameNormalized(playVideoKey, cmd)) {
            return buildVideoPlayUri();
        } else if (UriHelper.isSameNormalized(showSpecialSubjectWebKey, cmd)) {
            // The 'subjectUrl' extra is opened full screen in the app with the version flag.
            return buildSpecialSubjectUri(getStringParam(subjectUrlKey));
        } else {
            return super.buildUri(cmd);
        }
    }
}
