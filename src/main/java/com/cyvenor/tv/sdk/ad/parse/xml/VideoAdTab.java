/*
 * Extends the base ad tag with a video ad's media file, QR code address, click link and an
 * optional companion image tab, while the nested MediaFile holds the video's type, size and
 * address. Every setter is package-private, so parsing code in this package fills the values and
 * other code only reads them.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

public class VideoAdTab extends BaseAdTab{
    private MediaFile mediaFile; //视频信息
    private String qrCodeUrl;
    //点击链接地址
    private String clickUri;
    private CompanionAdsTab companionAdsTab;

    public String getClickUri() {
        return clickUri;
    }

    public CompanionAdsTab getCompanionAdsTab() {
        return companionAdsTab;
    }

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    void setClickUri(String clickUri) {
        this.clickUri = clickUri;
    }

    void setCompanionAdsTab(CompanionAdsTab companionAdsTab) {
        this.companionAdsTab = companionAdsTab;
    }

    void setMediaFile(MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Only the media file and QR code are printed; the click link and companion tab are left out,
     * and the label reads VideoAdInfo.
     */
    @Override
    public String toString() {
        return "VideoAdInfo{" +
                "mediaFile=" + mediaFile +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                '}';
    }


    /**
     * Static nested, so a MediaFile exists on its own and is linked to a tab only through
     * setMediaFile.
     */
    public static class MediaFile {
        private String type;
        private int width;
        private int height;
        private String url; //视频

        public int getHeight() {
            return height;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        void setHeight(int height) {
            this.height = height;
        }

        void setType(String type) {
            this.type = type;
        }

        void setUrl(String url) {
            this.url = url;
        }

        void setWidth(int width) {
            this.width = width;
        }

        @Override
        public String toString() {
            return "MediaFile{" +
                    "type='" + type + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
