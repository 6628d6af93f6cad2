/*
 * Lists the subtitle files a video has, one TitleBean each with its CDN address and file hash. The
 * list is kept as given and stays null until set, so callers must check it before looping.
 */
package com.cyvenor.tv.vod.data.model.subtitle;

import java.util.List;

/**
 * Subtitle CDN data: one entry per subtitle file, each with its CDN address and file hash.
 */
public class SubtitleCdnInfoDataModel {

    private List<TitleBean> title;

    public List<TitleBean> getTitle() {
        return title;
    }

    public void setTitle(List<TitleBean> title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "[ title: " + title + " ]";
    }

    /**
     * One subtitle file: url holds its CDN address and fileHash its hash, both kept as plain
     * strings.
     */
    public static class TitleBean {

        private String url;
        private String fileHash;

        public String getFileHash() {
            return fileHash;
        }

        public String getUrl() {
            return url;
        }

        public void setFileHash(String fileHash) {
            this.fileHash = fileHash;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints both fields as they are, null included.
            return "[ url: " + url + ", fileHash: " + fileHash + " ]";
        }
    }
}
