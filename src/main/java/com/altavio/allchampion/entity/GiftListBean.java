/*
 * Plain data holder for a background image path and a list of gift entries, each holding only one
 * image path; getList returns the stored list and is null until set.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The gifts of one draw.
 */
public class GiftListBean {
    private String bgImgPath;
    private List<ListBean> list;

    public String getBgImgPath() {
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Null until setGiftImgPath runs.
         */
        private String giftImgPath;

        public String getGiftImgPath() {
            return giftImgPath;
        }

        public void setGiftImgPath(String giftImgPath) {
            this.giftImgPath = giftImgPath;
        }
    }
}
