package com.altavio.allchampion.entity;

/**
 * An image of the server's archive, with its name.
 */
public class ImageBean {
    private String name;
    private String imgPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
