/*
 * Plain data holder for the challenge page: a background, a list of cards, and three groups of
 * fields for ultimate, gold and diamond. Each group holds the leader's head image, level and
 * nickname, the user's own standing and a join count. Two further sets of five text fields hold
 * stake, prize, link, JSON text and popup background. Accessors only read or replace fields; no
 * value is derived or checked here.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The challenge page: the three challenge cards with their leaders and the user's standing; the gold and diamond fields are filled in from their own lists.
 */
public class ChallengeTypeBean {
    /**
     * Uses the same user info type as ChallengeGoldOrDiamondListBean and FirendsRankListBean, so
     * one object can be set on any of them.
     */
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String bgImgPath;
    /**
     * getList returns this stored reference, not a copy; it is null until setList runs, so callers
     * must check it before iterating.
     */
    private List<ListBean> list;
    private String ultimateFistHeadImg;
    private String ultimateFistLvNum;
    private String ultimateFistNickName;
    /**
     * This is the only int among the leader fields: an absent value reads as 0, while every String
     * field here reads as null.
     */
    private int ultimateFistContinuity;
    /**
     * Held as text even though the leader's continuity beside it is an int, so comparing the two
     * needs a conversion by the caller.
     */
    private String ultimateMyContinuity;
    private String ultimateJoinNum;
    /**
     * The gold group mirrors the diamond group below field for field; the ultimate group has
     * continuity fields in place of the rank fields.
     */
    private String goldFistHeadImg;
    private String goldFistLvNum;
    private String goldFistNickName;
    /**
     * goldFistRank and goldMyRank are both text, so comparing them as strings puts "10" before
     * "9".
     */
    private String goldFistRank;
    private String goldMyRank;
    /**
     * goldJoinNum, like the other join counts, is text rather than a number, so nothing here
     * checks its sign or range.
     */
    private String goldJoinNum;
    private String diamondFistHeadImg;
    private String diamondFistLvNum;
    private String diamondFistNickName;
    private String diamondFistRank;
    private String diamondMyRank;
    private String diamondJoinNum;
    /**
     * gwinVal through gPopbg and dwinVal through dPopbg are two parallel sets of five text fields,
     * with no link in code to the groups above.
     */
    private String gwinVal;
    private String gneedVal;
    private String glinkUrl;
    /**
     * gJson is a plain String; nothing in this class parses or validates it.
     */
    private String gJson;
    private String gPopbg;
    private String dwinVal;
    private String dneedVal;
    private String dlinkUrl;
    private String dJson;
    private String dPopbg;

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

    /**
     * Stores the given list reference, so later changes the caller makes to that list show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getUltimateFistHeadImg() {
        return ultimateFistHeadImg;
    }

    public void setUltimateFistHeadImg(String ultimateFistHeadImg) {
        this.ultimateFistHeadImg = ultimateFistHeadImg;
    }

    public String getUltimateFistLvNum() {
        return ultimateFistLvNum;
    }

    public void setUltimateFistLvNum(String ultimateFistLvNum) {
        this.ultimateFistLvNum = ultimateFistLvNum;
    }

    public String getUltimateFistNickName() {
        return ultimateFistNickName;
    }

    public void setUltimateFistNickName(String ultimateFistNickName) {
        this.ultimateFistNickName = ultimateFistNickName;
    }

    public int getUltimateFistContinuity() {
        return ultimateFistContinuity;
    }

    /**
     * Takes an int, so a caller holding text must convert it first; a missing value stays 0, which
     * cannot be told apart from a real zero.
     */
    public void setUltimateFistContinuity(int ultimateFistContinuity) {
        this.ultimateFistContinuity = ultimateFistContinuity;
    }

    public String getUltimateMyContinuity() {
        return ultimateMyContinuity;
    }

    public void setUltimateMyContinuity(String ultimateMyContinuity) {
        this.ultimateMyContinuity = ultimateMyContinuity;
    }

    public String getUltimateJoinNum() {
        return ultimateJoinNum;
    }

    public void setUltimateJoinNum(String ultimateJoinNum) {
        this.ultimateJoinNum = ultimateJoinNum;
    }

    public String getGoldFistHeadImg() {
        return goldFistHeadImg;
    }

    public void setGoldFistHeadImg(String goldFistHeadImg) {
        this.goldFistHeadImg = goldFistHeadImg;
    }

    public String getGoldFistLvNum() {
        return goldFistLvNum;
    }

    public void setGoldFistLvNum(String goldFistLvNum) {
        this.goldFistLvNum = goldFistLvNum;
    }

    public String getGoldFistNickName() {
        return goldFistNickName;
    }

    public void setGoldFistNickName(String goldFistNickName) {
        this.goldFistNickName = goldFistNickName;
    }

    public String getGoldFistRank() {
        return goldFistRank;
    }

    public void setGoldFistRank(String goldFistRank) {
        this.goldFistRank = goldFistRank;
    }

    public String getGoldMyRank() {
        return goldMyRank;
    }

    public void setGoldMyRank(String goldMyRank) {
        this.goldMyRank = goldMyRank;
    }

    public String getGoldJoinNum() {
        return goldJoinNum;
    }

    public void setGoldJoinNum(String goldJoinNum) {
        this.goldJoinNum = goldJoinNum;
    }

    public String getDiamondFistHeadImg() {
        return diamondFistHeadImg;
    }

    public void setDiamondFistHeadImg(String diamondFistHeadImg) {
        this.diamondFistHeadImg = diamondFistHeadImg;
    }

    public String getDiamondFistLvNum() {
        return diamondFistLvNum;
    }

    public void setDiamondFistLvNum(String diamondFistLvNum) {
        this.diamondFistLvNum = diamondFistLvNum;
    }

    public String getDiamondFistNickName() {
        return diamondFistNickName;
    }

    public void setDiamondFistNickName(String diamondFistNickName) {
        this.diamondFistNickName = diamondFistNickName;
    }

    public String getDiamondFistRank() {
        return diamondFistRank;
    }

    public void setDiamondFistRank(String diamondFistRank) {
        this.diamondFistRank = diamondFistRank;
    }

    public String getDiamondMyRank() {
        return diamondMyRank;
    }

    public void setDiamondMyRank(String diamondMyRank) {
        this.diamondMyRank = diamondMyRank;
    }

    public String getDiamondJoinNum() {
        return diamondJoinNum;
    }

    public void setDiamondJoinNum(String diamondJoinNum) {
        this.diamondJoinNum = diamondJoinNum;
    }

    public String getGwinVal() {
        return gwinVal;
    }

    public void setGwinVal(String gwinVal) {
        this.gwinVal = gwinVal;
    }

    public String getGneedVal() {
        return gneedVal;
    }

    public void setGneedVal(String gneedVal) {
        this.gneedVal = gneedVal;
    }

    public String getGlinkUrl() {
        return glinkUrl;
    }

    public void setGlinkUrl(String glinkUrl) {
        this.glinkUrl = glinkUrl;
    }

    /**
     * The accessor keeps the lower-case g after get, so under JavaBeans naming the property is
     * gJson, matching the field; renaming it to getGJson would change the derived property name to
     * GJson.
     */
    public String getgJson() {
        return gJson;
    }

    public void setgJson(String gJson) {
        this.gJson = gJson;
    }

    public String getgPopbg() {
        return gPopbg;
    }

    public void setgPopbg(String gPopbg) {
        this.gPopbg = gPopbg;
    }

    public String getDwinVal() {
        return dwinVal;
    }

    public void setDwinVal(String dwinVal) {
        this.dwinVal = dwinVal;
    }

    public String getDneedVal() {
        return dneedVal;
    }

    public void setDneedVal(String dneedVal) {
        this.dneedVal = dneedVal;
    }

    public String getDlinkUrl() {
        return dlinkUrl;
    }

    public void setDlinkUrl(String dlinkUrl) {
        this.dlinkUrl = dlinkUrl;
    }

    /**
     * Uses the same lower-case naming as getgJson, for dJson and, below, for dPopbg.
     */
    public String getdJson() {
        return dJson;
    }

    public void setdJson(String dJson) {
        this.dJson = dJson;
    }

    public String getdPopbg() {
        return dPopbg;
    }

    public void setdPopbg(String dPopbg) {
        this.dPopbg = dPopbg;
    }

    /**
     * A card entry with image, link and description text, all null until set.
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
