package com.cyvenor.tv.minotro.http.bean;

import java.io.Serializable;

/**
 * One tag of the channel's tag list: its id, name and the description shown under the title.
 * Serializable, as it is handed over in a message bundle.
 */
public class Tag implements Serializable {

    private String tagId;

    private String tagName;

    private String description;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getDescription() {
        return description;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "Tag{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
