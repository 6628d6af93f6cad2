/*
 * Holds the shop navigation answer: the title-bar record, two navigation lists, and a shop
 * background. The background is held in shopBg rather than in the bgImgPath field that the other
 * page beans use.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The shop's navigation: product types and price ranges.
 */
public class ShopNavigationBean {
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String shopBg;
    /**
     * typeList and navigationY share the element type TypeListBean, so one item class serves both
     * lists; each item has an int id and two image paths, hdImgPath and hdXfImgPath.
     */
    private List<TypeListBean> typeList;
    private List<TypeListBean> navigationY;

    public HomePageinfoResponse.HomePageBean.UsersInfoDTOBean getUsersInfoDTO() {
        return usersInfoDTO;
    }

    public void setUsersInfoDTO(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO) {
        this.usersInfoDTO = usersInfoDTO;
    }

    public String getShopBg() {
        return shopBg;
    }

    public void setShopBg(String shopBg) {
        this.shopBg = shopBg;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<TypeListBean> getNavigationY() {
        return navigationY;
    }

    public void setNavigationY(List<TypeListBean> navigationY) {
        this.navigationY = navigationY;
    }

    public static class TypeListBean {
        /**
         * id is a primitive int that reads 0 when never set, so an id of 0 cannot be told apart
         * from a missing one.
         */
        private int id;
        private String hdImgPath;
        private String hdXfImgPath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHdImgPath() {
            return hdImgPath;
        }

        public void setHdImgPath(String hdImgPath) {
            this.hdImgPath = hdImgPath;
        }

        public String getHdXfImgPath() {
            return hdXfImgPath;
        }

        public void setHdXfImgPath(String hdXfImgPath) {
            this.hdXfImgPath = hdXfImgPath;
        }
    }
}
