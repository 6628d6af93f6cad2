/*
 * Holds a game category answer: the title-bar record, a background image, the games as ListBean
 * items and the medals as MediaBean items. A game item pairs an image with a link and a
 * description, as the home tiles do. A medal item pairs an image with two float values.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * A game category page: its games and the medals they lead to.
 */
public class NormalGameMainBean {
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String bgImgPath;
    private List<ListBean> list;
    /**
     * This MediaBean is a different class from TaskAndMedalPresenter.MediaBean, which the medal
     * popups of MyBaseActivity take, and the two are not interchangeable.
     */
    private List<MediaBean> medalList;

    public HomePageinfoResponse.HomePageBean.UsersInfoDTOBean getUsersInfoDTO() {
        return usersInfoDTO;
    }

    public void setUsersInfoDTO(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO) {
        this.usersInfoDTO = usersInfoDTO;
    }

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

    public List<MediaBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MediaBean> medalList) {
        this.medalList = medalList;
    }

    /**
     * It has the same imgPath, linkUrl and description fields as
     * HomePageinfoResponse.HomePageBean.FirstListBean, but it is a separate class and does not
     * implement Serializable.
     */
    public static class ListBean {
        private String imgPath;
        private String linkUrl;
        private String description;

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
    public static class MediaBean {
        private String imgPath;
        /**
         * configValue and customerValue are floats that read 0.0 until set, and nothing in this
         * class relates one to the other.
         */
        private float configValue;
        private float customerValue;

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public float getConfigValue() {
            return configValue;
        }

        public void setConfigValue(float configValue) {
            this.configValue = configValue;
        }

        public float getCustomerValue() {
            return customerValue;
        }

        public void setCustomerValue(float customerValue) {
            this.customerValue = customerValue;
        }
    }
}
