/*
 * Holds one product image path, null until setImgPath is called.
 */
package com.altavio.allchampion.entity;

public class AboutProductBean {
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
