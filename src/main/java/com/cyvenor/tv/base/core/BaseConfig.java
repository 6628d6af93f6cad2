package com.cyvenor.tv.base.core;

/**
 * Keeps the page trail for the reports: each page hands its info over when it leaves the screen,
 * and the next page reads from it where the user came from.
 */
public class BaseConfig {

    private static BaseConfig instance;

    private PageInfo lastPageInfo;
    private Object lastRequest;

    protected BaseConfig() {
    }

    public static synchronized BaseConfig getInstance() {
        if (instance == null) {
            instance = new BaseConfig();
        }
        return instance;
    }

    /**
     * Replaces the last page. Null clears the trail.
     */
    public void setPageInfo(PageInfo pageInfo) {
        this.lastPageInfo = pageInfo;
    }

    public String getLastPageName() {
        return lastPageInfo != null ? lastPageInfo.getPageName() : null;
    }

    public String getLastPageId() {
        return lastPageInfo != null ? lastPageInfo.getPageId() : null;
    }

    public String getLastPageParam() {
        return lastPageInfo != null ? lastPageInfo.getPageParam() : null;
    }

    /**
     * The page the user came from is the last page that handed over its info.
     */
    public String getFromPageName() {
        return getLastPageName();
    }

    public String getFromPageId() {
        return getLastPageId();
    }

    public String getFromPageArea() {
        return lastPageInfo != null ? lastPageInfo.getPageType() : null;
    }

    /**
     * The source page that the last page itself recorded.
     */
    public String getFpn() {
        return lastPageInfo != null ? lastPageInfo.getFromPageName() : null;
    }

    public String getFpid() {
        return lastPageInfo != null ? lastPageInfo.getFromPageId() : null;
    }

    /**
     * The last play request of the live pages, kept for the page opened from there.
     */
    public void setLastRequest(Object request) {
        this.lastRequest = request;
    }

    public static class PageInfo {
        private String pageName;
        private String pageId;
        private String pageType;
        private String pageParam;
        private String fromPageName;
        private String fromPageId;
        private String viewType;
        private String vClassId;
        private String contentType;
        private String tag;

        private PageInfo() {
        }

        public String getPageName() {
            return pageName;
        }

        public String getPageId() {
            return pageId;
        }

        /**
         * The page type, which the reports also call the area.
         */
        public String getPageType() {
            return pageType;
        }

        public String getPageParam() {
            return pageParam;
        }

        public String getFromPageName() {
            return fromPageName;
        }

        public String getFromPageId() {
            return fromPageId;
        }

        public static class Builder {
            private final PageInfo info = new PageInfo();

            public Builder setPageName(String pageName) {
                info.pageName = pageName;
                return this;
            }

            public Builder setPageId(String pageId) {
                info.pageId = pageId;
                return this;
            }

            public Builder setPageType(String pageType) {
                info.pageType = pageType;
                return this;
            }

            public Builder setArea(String area) {
                return setPageType(area);
            }

            public Builder setPageParam(String pageParam) {
                info.pageParam = pageParam;
                return this;
            }

            public Builder setPageParams(String pageParams) {
                return setPageParam(pageParams);
            }

            public Builder setFromPageName(String fromPageName) {
                info.fromPageName = fromPageName;
                return this;
            }

            public Builder setFpn(String fpn) {
                return setFromPageName(fpn);
            }

            public Builder setFromPageId(String fromPageId) {
                info.fromPageId = fromPageId;
                return this;
            }

            public Builder setFpid(String fpid) {
                return setFromPageId(fpid);
            }

            public Builder setViewType(String viewType) {
                info.viewType = viewType;
                return this;
            }

            public Builder setVClassId(String vClassId) {
                info.vClassId = vClassId;
                return this;
            }

            public Builder setContentType(String contentType) {
                info.contentType = contentType;
                return this;
            }

            public Builder setTag(String tag) {
                info.tag = tag;
                return this;
            }

            /**
             * Each call gives a new copy, so later setter calls do not change infos already built.
             */
            public PageInfo build() {
                PageInfo copy = new PageInfo();
                copy.pageName = info.pageName;
                copy.pageId = info.pageId;
                copy.pageType = info.pageType;
                copy.pageParam = info.pageParam;
                copy.fromPageName = info.fromPageName;
                copy.fromPageId = info.fromPageId;
                copy.viewType = info.viewType;
                copy.vClassId = info.vClassId;
                copy.contentType = info.contentType;
                copy.tag = info.tag;
                return copy;
            }
        }
    }
}
