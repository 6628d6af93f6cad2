/*
 * Plain data holder for one challenge's level list, together with the user info, the prize and
 * stake values and two popup image paths. Each accessor reads or replaces a field directly, so
 * getList hands out the stored list itself and any field stays null until set.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The levels of the gold or the diamond challenge, with the stake, the prize and the popup image.
 */
public class ChallengeGoldOrDiamondListBean {
    /**
     * Uses the same user info type as ChallengeTypeBean and FirendsRankListBean.
     */
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    /**
     * winValue and needVal are kept as text; nothing here checks or converts their form.
     */
    private String winValue;
    private String needVal;
    private String goldAlertImg;
    private String diamondAlertImg;
    private List<ListBean> list;

    public HomePageinfoResponse.HomePageBean.UsersInfoDTOBean getUsersInfoDTO() {
        return usersInfoDTO;
    }

    public void setUsersInfoDTO(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO) {
        this.usersInfoDTO = usersInfoDTO;
    }

    public String getWinValue() {
        return winValue;
    }

    public void setWinValue(String winValue) {
        this.winValue = winValue;
    }

    public String getNeedVal() {
        return needVal;
    }

    public void setNeedVal(String needVal) {
        this.needVal = needVal;
    }

    public String getGoldAlertImg() {
        return goldAlertImg;
    }

    public void setGoldAlertImg(String goldAlertImg) {
        this.goldAlertImg = goldAlertImg;
    }

    public String getDiamondAlertImg() {
        return diamondAlertImg;
    }

    public void setDiamondAlertImg(String diamondAlertImg) {
        this.diamondAlertImg = diamondAlertImg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Has the same three fields as ChallengeTypeBean.ListBean but is a separate type, so a list of
     * one cannot be assigned where the other is expected.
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
}
