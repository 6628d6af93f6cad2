/*
 * Holds one launch request's values, built by LaunchBuilder through the protected constructor;
 * only the video id, uri and start time are readable through getters.
 */
package app.launch;

public class LaunchParams {
    private String videoId;
    private String albumId;
    private String contentId;
    private String name;
    private String coverUrl;
    private String tagText;
    private String uri;
    private String ext;
    private Long duration;
    private Long startTime;
    private Integer videoTypeCode;
    private Integer clipTypeCode;
    private Integer position;
    private String remark;

    /**
     * Protected, so callers in other packages go through LaunchBuilder or a subclass.
     */
    protected LaunchParams(String contentId, String videoId, String albumId,
                           String name,
                           String coverUrl,
                           String tagText,
                           String extra, String uri,
                           Long duration,
                           Long startTime,
                           VideoType2 videoType,
                           ClipType clipType,
                           Integer position,
                           String remark) {
        this.contentId = contentId;
        this.videoId = videoId;
        this.albumId = albumId;

        this.name = name;
        this.coverUrl = coverUrl;
        this.tagText = tagText;
        this.ext = extra;
        // Receives the builder's launch JSON, not a bare URI.
        this.uri = uri;
        this.duration = duration;

        this.startTime = startTime;

        // Enums are stored as their integer codes, e.g. TYPE_ALBUM_VIDEO becomes 3 and HIGH_LIGHT
        // becomes 4; a null enum leaves the code null.
        if (videoType != null) {
            videoTypeCode = videoType.getValue();
        }

        if (clipType != null) {
            clipTypeCode = clipType.getValue();
        }

        this.position = position;
        this.remark = remark;

    }


    public String getVideoId() {
        return videoId;
    }

    public String getUri() {
        return uri;
    }

    public Long getStartTime() {
        return startTime;
    }
}
