package com.cyvenor.tv.channel.helper;

/**
 * Holds the channel tab the home shows now, for the page reports. ChannelRequestManager sets it
 * when a tab is selected; the home clears it on pause.
 */
public enum ChannelInfoProvider {
    INSTANCE;

    private ChannelInfo channelInfo;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo info) {
        channelInfo = info;
    }

    public void clear() {
        channelInfo = null;
    }

    /**
     * Page id (the channel's vclassId), content type (its vclassType) and tag (its title).
     */
    public static class ChannelInfo {
        private final String pageId;
        private final String contentType;
        private final String tag;

        public ChannelInfo(String pageId, String contentType, String tag) {
            this.pageId = pageId;
            this.contentType = contentType;
            this.tag = tag;
        }

        public String getPageId() {
            return pageId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getTag() {
            return tag;
        }
    }
}
