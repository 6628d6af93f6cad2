package com.cyvenor.tv.minotro.http.bean;

import java.util.List;

/**
 * The channel's tag list, shown in the left menu.
 */
public class ChannelTagBean {

    private List<Tag> tags;

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "ChannelTagBean{" +
                "tags=" + tags +
                '}';
    }
}
