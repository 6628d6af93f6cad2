/*
 * Holds the answer that lists the kinds of draw: the shared title-bar record, a background image
 * and one ListBean per kind, each with a numeric id and an image path.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The kinds of draw.
 */
public class LotteryClassBean {
    /**
     * This is the same UsersInfoDTOBean type as in the home answer, so MyBaseActivity.bindUserInfo
     * can fill a title bar from it.
     */
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String bgImgPath;
    private List<ListBean> list;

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

    public static class ListBean {
        /**
         * id is a primitive int, so an item whose id was never set reads as 0.
         */
        private int id;
        private String hdImgPath;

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
    }
}
