/*
 * Collects optional fields through chained setters and builds a LaunchParams from them. Anything
 * not set stays null, since numbers are kept boxed. setUri and setLaunchJson wrap a target URI in
 * a JSON description of this app, and that JSON string is what LaunchParams exposes as its uri.
 */
package app.launch;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.history3.HistoryOperatorManager;
import app.mapper.ContentValuesMapper;

/**
 * Build {@link LaunchParams}.
 */
public class LaunchBuilder {
    private String name;
    private String contentId;
    private String videoId;
    private String albumId;
    private Long duration;
    private String launchJson;
    private String coverUrl;
    private String tagText;
    private String extra;
    private Long startTime;

    /**
     * Enums are turned into integer codes only inside LaunchParams.
     */
    private VideoType2 videoType;
    private ClipType clipType;
    private Integer position;
    private String remark;

    public LaunchBuilder setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public LaunchBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Arguments follow LaunchParams' constructor order, so launchJson lands in its uri slot and
     * extra in ext.
     */
    public LaunchParams build() {
        return new LaunchParams(
                contentId, videoId, albumId,
                name,
                coverUrl, tagText,
                extra,
                launchJson,
                duration,
                startTime,
                videoType,
                clipType,
                position,
                remark
        );
    }

    /**
     * Autoboxed, so once set the duration is never null; the same holds for setStartTime.
     */
    public LaunchBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public LaunchBuilder setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public LaunchBuilder setUri(String uri) {
        return setLaunchJson(uri, "android.intent.action.VIEW");
    }

    public LaunchBuilder setLaunchJson(String uri, String jumpAction) {
        JSONObject json = new JSONObject();
        Context context = HistoryOperatorManager.getAppContext();
        if (TextUtils.isEmpty(jumpAction)) {
            jumpAction = "android.intent.action.VIEW";//默认跳转行为
        }
        if (context != null) {
            try {
                String pkgName = ContentValuesMapper.getAppPackageName(context);
                int versionCode = ContentValuesMapper.getVersionCode(context);
                String appName = ContentValuesMapper.getAppName(context, pkgName);
                json.put("launchMode", "2");
                json.put("appPkgName", pkgName);
                json.put("appVerCode", versionCode);
                json.put("appName", appName);
                json.put("jumpAction", jumpAction);
                json.put("uri", uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.launchJson = json.toString();
        return this;
    }

    public LaunchBuilder setVideoType(VideoType2 videoType) {
        this.videoType = videoType;
        return this;
    }

    public LaunchBuilder setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }


    public LaunchBuilder setAlbumId(String albumId) {
        this.albumId = albumId;
        return this;
    }

    public LaunchBuilder setClipType(ClipType clipType) {
        this.clipType = clipType;
        return this;
    }

    public LaunchBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public LaunchBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }
}
