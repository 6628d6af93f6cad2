/*
 * Stateless helpers for ad handling. They compare the ad type enum, sort media URLs into images
 * and videos by suffix, check validity time windows and parse numbers and clock times with
 * fallbacks. They also pick the video entry out of front and mid ad models and cut video URLs back
 * to their media path before normalizing them. BootAdCache relies on normalizeAdUrl to match
 * cached entries against current ads.
 */
package app.ad;

import com.cyvenor.tv.sdk.ad.parse.model.FrontAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.MidBaseAdModel;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlBean;
import com.cyvenor.tv.sdk.ad.parse.xml.VideoAdTab;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.url.UrlNormalizer;
import app.util2.DateUtils;
import app.util2.StringUtils;

public abstract class AdUtils {
    private static final String[] imageSuffixes = new String[]{".jpg", ".jpeg", ".png", ".bmp"};
    private static final String[] videoSuffixes = new String[]{".m3u8", ".mp4", ".ts"};

    public static boolean isBannerType(AdXmlBean.Type type) {
        return type != null && type == AdXmlBean.Type.BANNER;
    }

    public static boolean isFrontType(AdXmlBean.Type type) {
        return type == AdXmlBean.Type.FRONT;
    }

    public static boolean isMidType(AdXmlBean.Type type) {
        return type == AdXmlBean.Type.MID;
    }

    public static boolean isPauseType(AdXmlBean.Type type) {
        return type == AdXmlBean.Type.PAUSE;
    }

    public static boolean isFloatType(AdXmlBean.Type type) {
        return type == AdXmlBean.Type.FLOAT;
    }

    private static boolean endsWithIgnoreCase(String url, String suffix) {
        return !StringUtils.isEmpty(url) && url.toLowerCase().endsWith(suffix);
    }

    public static boolean containsIgnoreCase(String url, String suffix) {
        return !StringUtils.isEmpty(url) && url.toLowerCase().contains(suffix);
    }

    /**
     * Image detection needs the suffix at the very end, ignoring case, so a URL with a query
     * string such as 'a.jpg?x=1' is not treated as an image.
     */
    public static boolean isImageUrl(String url) {
        for (String suffix : imageSuffixes) {
            if (endsWithIgnoreCase(url, suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isImageUrl, a suffix anywhere in the URL counts, so 'a.m3u8?token=1' is a video.
     */
    public static boolean isVideoUrl(String url) {
        for (String suffix : videoSuffixes) {
            if (containsIgnoreCase(url, suffix)) {
                return true;
            }
        }
        return false;
    }

    // each entry is "start,end" in epoch seconds; an empty list means always valid
    public static boolean isWithinTimeRanges(List<String> timeRanges) {
        // A null list is treated like an empty one and also means valid.
        if (timeRanges == null || timeRanges.size() <= 0) {
            return true;
        }
        for (String range : timeRanges) {
            try {
                // Both bounds are exclusive: with now at 150, '100,200' matches but '150,200' does
                // not. An entry that fails to split or parse is logged and skipped, and the next
                // one is tried.
                String[] parts = range.split(",");
                long nowSecond = DateUtils.now() / 1000;
                if (Long.parseLong(parts[0]) < nowSecond && Long.parseLong(parts[1]) > nowSecond) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static float parseFloatSafe(String value) {
        // Empty or unparsable input yields -1, the same value the text '-1' parses to.
        if (StringUtils.isEmpty(value)) {
            return -1.0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
            return -1.0f;
        }
    }

    public static int parseIntSafe(String value) {
        if (StringUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int parseTimeToSeconds(String time) {
        try {
            // Turns a clock time into seconds since midnight, e.g. '01:02:03' gives 3600 + 120 + 3
            // = 3723. Parsing and the deprecated Date getters both use the default time zone, so
            // the fields come back as written.
            Date date = new SimpleDateFormat("HH:mm:ss").parse(time);
            return (date.getHours() * 3600) + (date.getMinutes() * 60) + date.getSeconds();
        } catch (ParseException e) {
            e.printStackTrace();
            // Only a ParseException falls back to 0, which is also the result for '00:00:00'.
            return 0;
        }
    }

    public static String getFrontAdUrl(FrontAdModel frontAdModel, int index) {
        VideoAdTab frontAdTab = getFrontAdTab(frontAdModel, index);
        if (frontAdTab == null || frontAdTab.getMediaFile() == null) {
            return null;
        }
        return frontAdTab.getMediaFile().getUrl();
    }

    public static String getMidAdUrl(MidBaseAdModel midAdModel) {
        VideoAdTab videoAdTab = getMidAdTab(midAdModel);
        if (videoAdTab == null || videoAdTab.getMediaFile() == null) {
            return null;
        }
        return videoAdTab.getMediaFile().getUrl();
    }

    public static VideoAdTab getFrontAdTab(FrontAdModel frontAdModel, int index) {
        // The index is checked only against the list size, so an index at or past the end returns
        // null instead of throwing.
        if (frontAdModel == null || frontAdModel.getVideoInfos() == null || frontAdModel.getVideoInfos().size() <= index) {
            return null;
        }
        return frontAdModel.getVideoInfos().get(index);
    }

    public static VideoAdTab getMidAdTab(MidBaseAdModel midAdModel) {
        // A mid ad uses only its first video entry.
        if (midAdModel == null || midAdModel.getVideoInfos() == null || midAdModel.getVideoInfos().size() <= 0) {
            return null;
        }
        return midAdModel.getVideoInfos().get(0);
    }

    public static String normalizeAdUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // cut off anything after the video suffix before normalizing
        for (String suffix : videoSuffixes) {
            if (containsIgnoreCase(url, suffix)) {
                url = url.substring(0, url.toLowerCase().lastIndexOf(suffix) + suffix.length());
                break;
            }
        }
        return UrlNormalizer.normalize(url);
    }
}
