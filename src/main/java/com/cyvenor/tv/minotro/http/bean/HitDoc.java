package com.cyvenor.tv.minotro.http.bean;

/**
 * One video of a tag or filter result: the clip to open, its title and its poster.
 */
public class HitDoc {

    private int clipId;

    private String title;

    private String img;

    public int getClipId() {
        return clipId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setClipId(int clipId) {
        this.clipId = clipId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "HitDoc{" +
                "clipId=" + clipId +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
