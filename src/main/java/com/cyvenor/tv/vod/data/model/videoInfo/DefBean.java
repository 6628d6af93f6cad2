package com.cyvenor.tv.vod.data.model.videoInfo;

/**
 * One definition of the video: its stream type, name and whether it can be played (1).
 */
public class DefBean {

    private int type;
    private String name;
    private int playable;

    public String getName() {
        return name;
    }

    public int getPlayable() {
        return playable;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayable(int playable) {
        this.playable = playable;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "[ type: " + type + ", name: " + name + ", playable: " + playable + " ]";
    }
}
