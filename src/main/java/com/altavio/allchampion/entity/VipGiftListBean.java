/*
 * Holds the VIP gift answer: the title-bar record, a background image, an int memberVal and one
 * ListBean per VIP level, each with an int id and two text values, upgradValue and mailCardNum.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The VIP levels and their gifts.
 */
public class VipGiftListBean {
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String bgImgPath;
    /**
     * memberVal is an int that reads 0 until set; upgradValue and mailCardNum are text, so any
     * numeric use of them needs parsing first.
     */
    private int memberVal;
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

    public int getMemberVal() {
        return memberVal;
    }

    public void setMemberVal(int memberVal) {
        this.memberVal = memberVal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * id is a primitive int, so a level never given one reads 0.
         */
        private int id;
        private String upgradValue;
        private String mailCardNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUpgradValue() {
            return upgradValue;
        }

        public void setUpgradValue(String upgradValue) {
            this.upgradValue = upgradValue;
        }

        public String getMailCardNum() {
            return mailCardNum;
        }

        public void setMailCardNum(String mailCardNum) {
            this.mailCardNum = mailCardNum;
        }
    }
}
