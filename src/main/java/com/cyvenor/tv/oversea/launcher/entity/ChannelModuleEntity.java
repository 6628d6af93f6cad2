/*
 * Models one channel page: its channel identity, the rows of modules shown on it, paging state,
 * and the slots where a play-history row and a splash row go. Each ModulesBean is also a
 * BaseRowBean, so generic row code reads the same title, identifier and item list through
 * getRowTitle, getUniqueId and getRowItemList that the module getters return. Each module holds
 * VideoListBean items, which the horizontal modules adapter draws from the title and the first
 * non-empty of three image URLs. The classes only store values; flags and counts arrive as strings
 * and are not parsed here.
 */
package com.cyvenor.tv.oversea.launcher.entity;

import com.cyvenor.tv.sdk.desktop.widget.BaseRowBean;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;

import java.util.List;

public class ChannelModuleEntity {

    /**
     * Corner icon of the channel itself, separate from the per-item cornerIcon in VideoListBean.
     */
    private String cornerIcon;
    /**
     * Rows of the page in list order; null until set, and returned as the same instance.
     */
    private List<ModulesBean> modules;
    /**
     * Paging state for the page as a whole, distinct from the per-module PageInfoBeanX.
     */
    private PageInfoBean pageInfo;
    /**
     * A boolean flag, unlike the string isHaveRecommend; it is false until set through
     * setHasPlayHistoryModule.
     */
    private boolean isHasPlayHistoryModule;
    /**
     * Recommendation flag kept as a string; no code here maps it to true or false.
     */
    private String isHaveRecommend;
    /**
     * The history row is held apart from modules, together with its own title and index; nothing
     * in this class inserts it into the modules list or keeps the two in step.
     */
    private ModulesBean historyModule;
    /**
     * Title for the history row, held separately from that module's own moduleTitle; nothing here
     * copies one into the other.
     */
    private String historyModuleTitle;
    /**
     * An int that is 0 when never set, which cannot be told apart from a real index of 0.
     */
    private int historyModuleIndex;
    /**
     * These channel identity fields match those of ChannelEntity.ChannelsBean by name but are
     * separate fields with no link between the two classes.
     */
    private String videoChannelId;
    private String videoChannelImage;
    private String videoChannelTitle;
    private String videoChannelType;
    private String recExpand;
    /**
     * Position of the splash row; like historyModuleIndex it is 0 when unset and is not checked
     * against the size of modules.
     */
    private int splashModuleIndex;

    public String getCornerIcon() {
        return cornerIcon;
    }

    public ModulesBean getHistoryModule() {
        return historyModule;
    }

    public int getHistoryModuleIndex() {
        return historyModuleIndex;
    }

    public String getHistoryModuleTitle() {
        return historyModuleTitle;
    }

    public String getIsHaveRecommend() {
        return isHaveRecommend;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public String getRecExpand() {
        return recExpand;
    }

    public int getSplashModuleIndex() {
        return splashModuleIndex;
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

    public boolean isHasPlayHistoryModule() {
        return isHasPlayHistoryModule;
    }

    public void setCornerIcon(String cornerIcon) {
        this.cornerIcon = cornerIcon;
    }

    public void setHasPlayHistoryModule(boolean hasPlayHistoryModule) {
        isHasPlayHistoryModule = hasPlayHistoryModule;
    }

    public void setHistoryModule(ModulesBean historyModule) {
        this.historyModule = historyModule;
    }

    public void setHistoryModuleIndex(int historyModuleIndex) {
        this.historyModuleIndex = historyModuleIndex;
    }

    public void setHistoryModuleTitle(String historyModuleTitle) {
        this.historyModuleTitle = historyModuleTitle;
    }

    public void setIsHaveRecommend(String isHaveRecommend) {
        this.isHaveRecommend = isHaveRecommend;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setRecExpand(String recExpand) {
        this.recExpand = recExpand;
    }

    public void setSplashModuleIndex(int splashModuleIndex) {
        this.splashModuleIndex = splashModuleIndex;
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
     * Paging fields are all strings, including hasNextPage and the indices, so any numeric or
     * boolean use needs parsing and must cope with null when a field was never set.
     */
    public static class PageInfoBean {
        private String hasNextPage;
        private String nextIndex;
        private String pageIndex;
        private String pageSize;

        public String getHasNextPage() {
            return hasNextPage;
        }

        public String getNextIndex() {
            return nextIndex;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setHasNextPage(String hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNextIndex(String nextIndex) {
            this.nextIndex = nextIndex;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * A module row typed to its own VideoListBean items. The BaseRowBean overrides below expose
     * videoList, moduleTitle and moduleId, so those three fields serve both the module getters and
     * the row interface.
     */
    public static class ModulesBean extends BaseRowBean<ModulesBean.VideoListBean> {

        private String infoMode;
        private String moduleDataType;
        private String moduleIcon;
        /**
         * Doubles as the row's unique id through getUniqueId; nothing here keeps it non-null or
         * unique.
         */
        private String moduleId;
        /**
         * Order, type and icon fields are raw strings; neither moduleOrder nor displayOrder is
         * used here to sort anything.
         */
        private String moduleOrder;
        private String moduleSndType;
        /**
         * Doubles as the row title through getRowTitle.
         */
        private String moduleTitle;
        /**
         * Per-module paging, a separate type with the same four string fields as the page-level
         * PageInfoBean; a value of one type cannot be assigned to the other.
         */
        private PageInfoBeanX pageInfo;
        private String moduleType;
        /**
         * First-page count kept as a string; nothing here compares it with the size of videoList.
         */
        private String videoFirstPageCount;
        /**
         * Backing list for both getVideoList and getRowItemList, which return this same instance,
         * so a change made through one is seen through the other.
         */
        private List<VideoListBean> videoList;
        /**
         * Title color as a string; nothing here parses it into a color.
         */
        private String moduleTitleColor;
        private String displayOrder;
        /**
         * Score display switch stored as a string, not a boolean.
         */
        private String showScore;

        public String getDisplayOrder() {
            return displayOrder;
        }

        public String getInfoMode() {
            return infoMode;
        }

        public String getModuleDataType() {
            return moduleDataType;
        }

        public String getModuleIcon() {
            return moduleIcon;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getModuleOrder() {
            return moduleOrder;
        }

        public String getModuleSndType() {
            return moduleSndType;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public String getModuleTitleColor() {
            return moduleTitleColor;
        }

        public String getModuleType() {
            return moduleType;
        }

        public PageInfoBeanX getPageInfo() {
            return pageInfo;
        }

        @Override
        public List<VideoListBean> getRowItemList() {
            return videoList;
        }

        @Override
        public String getRowTitle() {
            return moduleTitle;
        }

        public String getShowScore() {
            return showScore;
        }

        @Override
        public String getUniqueId() {
            return moduleId;
        }

        public String getVideoFirstPageCount() {
            return videoFirstPageCount;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setDisplayOrder(String displayOrder) {
            this.displayOrder = displayOrder;
        }

        public void setInfoMode(String infoMode) {
            this.infoMode = infoMode;
        }

        public void setModuleDataType(String moduleDataType) {
            this.moduleDataType = moduleDataType;
        }

        public void setModuleIcon(String moduleIcon) {
            this.moduleIcon = moduleIcon;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleOrder(String moduleOrder) {
            this.moduleOrder = moduleOrder;
        }

        public void setModuleSndType(String moduleSndType) {
            this.moduleSndType = moduleSndType;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public void setModuleTitleColor(String moduleTitleColor) {
            this.moduleTitleColor = moduleTitleColor;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public void setPageInfo(PageInfoBeanX pageInfo) {
            this.pageInfo = pageInfo;
        }

        public void setShowScore(String showScore) {
            this.showScore = showScore;
        }

        public void setVideoFirstPageCount(String videoFirstPageCount) {
            this.videoFirstPageCount = videoFirstPageCount;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * Strings throughout, so a next index such as "20" must be parsed before any arithmetic.
         */
        public static class PageInfoBeanX {
            private String hasNextPage;
            private String nextIndex;
            private String pageIndex;
            private String pageSize;

            public String getHasNextPage() {
                return hasNextPage;
            }

            public String getNextIndex() {
                return nextIndex;
            }

            public String getPageIndex() {
                return pageIndex;
            }

            public String getPageSize() {
                return pageSize;
            }

            public void setHasNextPage(String hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public void setNextIndex(String nextIndex) {
                this.nextIndex = nextIndex;
            }

            public void setPageIndex(String pageIndex) {
                this.pageIndex = pageIndex;
            }

            public void setPageSize(String pageSize) {
                this.pageSize = pageSize;
            }
        }

        /**
         * One video card. The three image URLs form a fallback chain in the horizontal modules
         * adapter: it shows imageUrl1 if non-empty, else imageUrl2, else imageUrl3, and clears the
         * image when all three are empty.
         */
        public static class VideoListBean {

            private String videoTitle;
            /**
             * Subtitle and picture title are stored alongside videoTitle; the adapter in this
             * document only displays videoTitle.
             */
            private String videoSubTitle;
            private String picTitle;
            private String cornerIcon;
            /**
             * jumpKind and jumpKindValue are kept as raw strings; nothing here resolves them into
             * a destination.
             */
            private String jumpKind;
            private String jumpKindValue;
            private String imageUrl1;
            private String imageUrl2;
            private String imageUrl3;
            private String updateInfo;
            private String awardsIcon;
            private String trailerInfo;
            /**
             * Opaque strings carried with the item; no parsing or validation happens here.
             */
            private String detailParam;
            private String reportData;
            /**
             * Corner badges are separate objects. The bottom one declares no fields, so an
             * instance holds no data beyond being non-null.
             */
            private RightTopCornerBean rightTopCorner;
            private RightBottomCornerBean rightBottomCorner;
            private String timeAxisTitle;
            private String cpIds;
            /**
             * isTop is a string, not a boolean.
             */
            private String isTop;

            /**
             * Defaults to false; its setter is setNeedMarquee, and it is left out of toString.
             */
            private boolean isNeedMarquee;

            /**
             * Playback history attached to the item, using a type from the history package; it is
             * null unless set and is left out of toString.
             */
            private PlayHistoryModel historyData;
            private ExtendedFieldBean extendedField;

            public String getAwardsIcon() {
                return awardsIcon;
            }

            public String getCornerIcon() {
                return cornerIcon;
            }

            public String getCpIds() {
                return cpIds;
            }

            public String getDetailParam() {
                return detailParam;
            }

            public ExtendedFieldBean getExtendedField() {
                return extendedField;
            }

            public PlayHistoryModel getHistoryData() {
                return historyData;
            }

            public String getImageUrl1() {
                return imageUrl1;
            }

            public String getImageUrl2() {
                return imageUrl2;
            }

            public String getImageUrl3() {
                return imageUrl3;
            }

            public String getIsTop() {
                return isTop;
            }

            public String getJumpKind() {
                return jumpKind;
            }

            public String getJumpKindValue() {
                return jumpKindValue;
            }

            public String getPicTitle() {
                return picTitle;
            }

            public String getReportData() {
                return reportData;
            }

            public RightBottomCornerBean getRightBottomCorner() {
                return rightBottomCorner;
            }

            public RightTopCornerBean getRightTopCorner() {
                return rightTopCorner;
            }

            public String getTimeAxisTitle() {
                return timeAxisTitle;
            }

            public String getTrailerInfo() {
                return trailerInfo;
            }

            public String getUpdateInfo() {
                return updateInfo;
            }

            public String getVideoSubTitle() {
                return videoSubTitle;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public boolean isNeedMarquee() {
                return isNeedMarquee;
            }

            public void setAwardsIcon(String awardsIcon) {
                this.awardsIcon = awardsIcon;
            }

            public void setCornerIcon(String cornerIcon) {
                this.cornerIcon = cornerIcon;
            }

            public void setCpIds(String cpIds) {
                this.cpIds = cpIds;
            }

            public void setDetailParam(String detailParam) {
                this.detailParam = detailParam;
            }

            public void setExtendedField(ExtendedFieldBean extendedField) {
                this.extendedField = extendedField;
            }

            public void setHistoryData(PlayHistoryModel historyData) {
                this.historyData = historyData;
            }

            public void setImageUrl1(String imageUrl1) {
                this.imageUrl1 = imageUrl1;
            }

            public void setImageUrl2(String imageUrl2) {
                this.imageUrl2 = imageUrl2;
            }

            public void setImageUrl3(String imageUrl3) {
                this.imageUrl3 = imageUrl3;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
            }

            public void setJumpKind(String jumpKind) {
                this.jumpKind = jumpKind;
            }

            public void setJumpKindValue(String jumpKindValue) {
                this.jumpKindValue = jumpKindValue;
            }

            public void setNeedMarquee(boolean needMarquee) {
                isNeedMarquee = needMarquee;
            }

            public void setPicTitle(String picTitle) {
                this.picTitle = picTitle;
            }

            public void setReportData(String reportData) {
                this.reportData = reportData;
            }

            public void setRightBottomCorner(RightBottomCornerBean rightBottomCorner) {
                this.rightBottomCorner = rightBottomCorner;
            }

            public void setRightTopCorner(RightTopCornerBean rightTopCorner) {
                this.rightTopCorner = rightTopCorner;
            }

            public void setTimeAxisTitle(String timeAxisTitle) {
                this.timeAxisTitle = timeAxisTitle;
            }

            public void setTrailerInfo(String trailerInfo) {
                this.trailerInfo = trailerInfo;
            }

            public void setUpdateInfo(String updateInfo) {
                this.updateInfo = updateInfo;
            }

            public void setVideoSubTitle(String videoSubTitle) {
                this.videoSubTitle = videoSubTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            @Override
            public String toString() {
                // Concatenates all seventeen string fields in the order they are declared, and
                // null fields print as null. The corner beans, marquee flag, history data and
                // extended field are omitted.
                return "VideoListBean{" +
                        "videoTitle=" + videoTitle +
                        ", videoSubTitle='" + videoSubTitle +
                        ", picTitle='" + picTitle +
                        ", cornerIcon='" + cornerIcon +
                        ", jumpKind='" + jumpKind +
                        ", jumpKindValue='" + jumpKindValue +
                        ", imageUrl1='" + imageUrl1 +
                        ", imageUrl2='" + imageUrl2 +
                        ", imageUrl3='" + imageUrl3 +
                        ", updateInfo='" + updateInfo +
                        ", awardsIcon='" + awardsIcon +
                        ", trailerInfo='" + trailerInfo +
                        ", detailParam='" + detailParam +
                        ", reportData='" + reportData +
                        ", timeAxisTitle='" + timeAxisTitle +
                        ", cpIds='" + cpIds +
                        ", isTop='" + isTop +
                        '}';
            }

            public static class RightBottomCornerBean {

            }

            public static class RightTopCornerBean {
                /**
                 * Color and text of the top-right badge, both stored as unparsed strings.
                 */
                private String color;
                private String text;

                public String getColor() {
                    return color;
                }

                public String getText() {
                    return text;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Declares no members, so an extendedField value carries no data beyond being
             * non-null.
             */
            public static class ExtendedFieldBean {

            }
        }
    }
}
