/*
 * Holds the medal-list answer: the title-bar record, a background image and the medals as
 * MedalListBean items. Each medal carries an image path, a link and three string ids. No code here
 * ties the ids to one another or checks them.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The user's medals.
 */
public class MediaList {
    /**
     * This is the title-bar record type that MyBaseActivity.bindUserInfo reads.
     */
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String bgImgPath;
    private List<MedalListBean> medalList;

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

    public List<MedalListBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    public static class MedalListBean {
        /**
         * The medal popups of MyBaseActivity build an image URL by appending a path to
         * MyApplication.archiveUrl(), but they take that path from
         * TaskAndMedalPresenter.MediaBean, not from this class.
         */
        private String imgPath;
        private String linkUrl;
        /**
         * moudleId, medalVarietyId and secondCateGroyId are all Strings, so any comparison of them
         * is textual: "07" and "7" are different values.
         */
        private String moudleId;
        private String medalVarietyId;
        private String secondCateGroyId;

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

        public String getMoudleId() {
            return moudleId;
        }

        public void setMoudleId(String moudleId) {
            this.moudleId = moudleId;
        }

        public String getMedalVarietyId() {
            return medalVarietyId;
        }

        public void setMedalVarietyId(String medalVarietyId) {
            this.medalVarietyId = medalVarietyId;
        }

        public String getSecondCateGroyId() {
            return secondCateGroyId;
        }

        public void setSecondCateGroyId(String secondCateGroyId) {
            this.secondCateGroyId = secondCateGroyId;
        }
    }
}
