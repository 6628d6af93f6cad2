/*
 * Holds a list of video channels, each described entirely by strings, with an optional nested list
 * of contained channels that carry the same eight fields. The classes only store and return
 * values: nothing here parses, validates or derives anything, so every string is handed out as it
 * was set. The outer holder is not Serializable, while ChannelsBean and ContainChannel are.
 */
package com.cyvenor.tv.oversea.launcher.entity;

import java.io.Serializable;
import java.util.List;

public class ChannelEntity {
    /**
     * Top-level list of channels; it stays null until set, and the getter returns the same list
     * instance it holds.
     */
    private List<ChannelsBean> videoChannels;

    public List<ChannelsBean> getVideoChannels() {
        return videoChannels;
    }

    public void setVideoChannels(List<ChannelsBean> videoChannels) {
        this.videoChannels = videoChannels;
    }

    /**
     * One channel, declared as a static nested class, so it can be built and serialized without an
     * enclosing ChannelEntity.
     */
    public static class ChannelsBean implements Serializable {
        private String cornerIcon;
        /**
         * Stored as a string rather than a boolean; no code here turns it into a flag.
         */
        private String isDefault;
        /**
         * The plain and focused button icons are separate fields with no fallback between them, so
         * a missing focused icon stays null.
         */
        private String videoButtonIcon;
        private String videoButtonIconFocus;
        /**
         * The channel identifier is a string; nothing here checks it for uniqueness across the
         * list.
         */
        private String videoChannelId;
        private String videoChannelImage;
        private String videoChannelTitle;
        /**
         * The type is a free-form string with no set of allowed values enforced here.
         */
        private String videoChannelType;
        /**
         * Sub-channels nested under this one; null until set, and returned as the same list
         * instance.
         */
        private List<ContainChannel> containChannels;

        public List<ContainChannel> getContainChannels() {
            return containChannels;
        }

        public String getCornerIcon() {
            return cornerIcon;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getVideoButtonIcon() {
            return videoButtonIcon;
        }

        public String getVideoButtonIconFocus() {
            return videoButtonIconFocus;
        }

        public String getVideoChannelId() {
            return videoChannelId;
        }

        public String getVideoChannelImage() {
            return videoChannelImage;
        }

        public String getVideoChannelTitle() {
            return videoChannelTitle;
        }

        public String getVideoChannelType() {
            return videoChannelType;
        }

        public void setContainChannels(List<ContainChannel> containChannels) {
            this.containChannels = containChannels;
        }

        public void setCornerIcon(String cornerIcon) {
            this.cornerIcon = cornerIcon;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setVideoButtonIcon(String videoButtonIcon) {
            this.videoButtonIcon = videoButtonIcon;
        }

        public void setVideoButtonIconFocus(String videoButtonIconFocus) {
            this.videoButtonIconFocus = videoButtonIconFocus;
        }

        public void setVideoChannelId(String videoChannelId) {
            this.videoChannelId = videoChannelId;
        }

        public void setVideoChannelImage(String videoChannelImage) {
            this.videoChannelImage = videoChannelImage;
        }

        public void setVideoChannelTitle(String videoChannelTitle) {
            this.videoChannelTitle = videoChannelTitle;
        }

        public void setVideoChannelType(String videoChannelType) {
            this.videoChannelType = videoChannelType;
        }

        /**
         * A non-static inner class, so each instance holds a reference to an enclosing
         * ChannelsBean and must be created through one. Serializing it also writes that enclosing
         * bean and, through it, the bean's containChannels list.
         */
        public class ContainChannel implements Serializable {
            private String cornerIcon;
            /**
             * Same fields as ChannelsBean but without a containChannels list, so nesting stops at
             * this level.
             */
            private String isDefault;
            private String videoButtonIcon;
            private String videoButtonIconFocus;
            private String videoChannelId;
            private String videoChannelImage;
            private String videoChannelTitle;
            private String videoChannelType;

            public String getCornerIcon() {
                return cornerIcon;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public String getVideoButtonIcon() {
                return videoButtonIcon;
            }

            public String getVideoButtonIconFocus() {
                return videoButtonIconFocus;
            }

            public String getVideoChannelId() {
                return videoChannelId;
            }

            public String getVideoChannelImage() {
                return videoChannelImage;
            }

            public String getVideoChannelTitle() {
                return videoChannelTitle;
            }

            public String getVideoChannelType() {
                return videoChannelType;
            }

            public void setCornerIcon(String cornerIcon) {
                this.cornerIcon = cornerIcon;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public void setVideoButtonIcon(String videoButtonIcon) {
                this.videoButtonIcon = videoButtonIcon;
            }

            public void setVideoButtonIconFocus(String videoButtonIconFocus) {
                this.videoButtonIconFocus = videoButtonIconFocus;
            }

            public void setVideoChannelId(String videoChannelId) {
                this.videoChannelId = videoChannelId;
            }

            public void setVideoChannelImage(String videoChannelImage) {
                this.videoChannelImage = videoChannelImage;
            }

            public void setVideoChannelTitle(String videoChannelTitle) {
                this.videoChannelTitle = videoChannelTitle;
            }

            public void setVideoChannelType(String videoChannelType) {
                this.videoChannelType = videoChannelType;
            }
        }
    }
}
