/*
 * Holds a tag list result: a store show name and the tags that TagAdapter renders as tabs.
 */
package com.cyvenor.tv.oversea.minotro.entity;

import java.util.List;

public class MinotroTagResultEntity {

    private String storeShowName;
    private List<Tag> tags;

    public String getStoreShowName() {
        return storeShowName;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setStoreShowName(String storeShowName) {
        this.storeShowName = storeShowName;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public static class Tag {

        private String libraryTagId;
        /**
         * TagAdapter shows this as the tab text; null or empty gives a blank tab that still
         * follows the focus selection.
         */
        private String tagShowName;

        public String getLibraryTagId() {
            return libraryTagId;
        }

        public String getTagShowName() {
            return tagShowName;
        }

        public void setLibraryTagId(String libraryTagId) {
            this.libraryTagId = libraryTagId;
        }

        public void setTagShowName(String tagShowName) {
            this.tagShowName = tagShowName;
        }
    }
}
