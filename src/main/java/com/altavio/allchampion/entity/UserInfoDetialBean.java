/*
 * Data holder with getters and setters for a user detail payload: an accuracy string, several
 * image paths, a VIP expiry string, base customer info, a medal list, and user info plus two lists
 * whose types come from HomePageinfoResponse. The two nested classes are holders of the same kind,
 * one for the customer base info and one per medal. No method computes anything: each getter
 * returns its field as stored and each setter replaces it.
 */
package com.altavio.allchampion.entity;

import java.util.List;

public class UserInfoDetialBean {

    /**
     * accuracy is kept as the given text; nothing here derives it from the answer counts in
     * CustomerBaseInfosBean.
     */
    private String accuracy;
    private String bgImgPath;
    private CustomerBaseInfosBean customerBaseInfos;
    private String smyImgPath;
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String yhqxImgPath;
    /**
     * The list getters hand back the stored list itself, so a caller that changes it changes this
     * bean; a list that was never set stays null.
     */
    private List<MyMedalListBean> myMedalList;
    /**
     * leftList and rightList share the FirstListBean element type but are kept and set
     * independently.
     */
    private List<HomePageinfoResponse.HomePageBean.FirstListBean> leftList;
    private List<HomePageinfoResponse.HomePageBean.FirstListBean> rightList;
    /**
     * The field name starts with capitals, so its accessor pair is getVIPExpire and setVIPExpire.
     */
    private String VIPExpire;

    public String getVIPExpire() {
        return VIPExpire;
    }

    public void setVIPExpire(String VIPExpire) {
        this.VIPExpire = VIPExpire;
    }

    public List<HomePageinfoResponse.HomePageBean.FirstListBean> getLeftList() {
        return leftList;
    }

    public void setLeftList(List<HomePageinfoResponse.HomePageBean.FirstListBean> leftList) {
        this.leftList = leftList;
    }

    public String getYhqxImgPath() {
        return yhqxImgPath;
    }

    public void setYhqxImgPath(String yhqxImgPath) {
        this.yhqxImgPath = yhqxImgPath;
    }

    public String getSmyImgPath() {
        return smyImgPath;
    }

    public void setSmyImgPath(String smyImgPath) {
        this.smyImgPath = smyImgPath;
    }

    public String getBgImgPath() {
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public HomePageinfoResponse.HomePageBean.UsersInfoDTOBean getUsersInfoDTO() {
        return usersInfoDTO;
    }

    public void setUsersInfoDTO(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO) {
        this.usersInfoDTO = usersInfoDTO;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public CustomerBaseInfosBean getCustomerBaseInfos() {
        return customerBaseInfos;
    }

    public void setCustomerBaseInfos(CustomerBaseInfosBean customerBaseInfos) {
        this.customerBaseInfos = customerBaseInfos;
    }

    public List<HomePageinfoResponse.HomePageBean.FirstListBean> getRightList() {
        return rightList;
    }

    public void setRightList(List<HomePageinfoResponse.HomePageBean.FirstListBean> rightList) {
        this.rightList = rightList;
    }

    public List<MyMedalListBean> getMyMedalList() {
        return myMedalList;
    }

    public void setMyMedalList(List<MyMedalListBean> myMedalList) {
        this.myMedalList = myMedalList;
    }

    /**
     * Base customer info. The counts exp, gold, rightAnswerCount and totalAnswerCount are ints
     * that read 0 until set, while levelNum, growthVal, freeAnswerCount and isVip are Strings that
     * read null until set.
     */
    public static class CustomerBaseInfosBean {

        private String account;
        private String createdAt;
        /**
         * customerExtraId, levelConfigId, toolHeadInfosId and toolNicknameId are plain int ids; no
         * lookup of what they refer to happens in this class.
         */
        private int customerExtraId;
        private int exp;
        private int gold;
        private String headImg;
        private int id;
        private String isVip;
        private int levelConfigId;
        private String levelNum;
        private String nickName;
        /**
         * rightAnswerCount and totalAnswerCount are stored separately; no ratio between them is
         * computed here.
         */
        private int rightAnswerCount;
        private int toolHeadInfosId;
        private int toolNicknameId;
        private int totalAnswerCount;
        private String updatedAt;
        private String growthVal;
        private String freeAnswerCount;

        public String getFreeAnswerCount() {
            return freeAnswerCount;
        }

        public void setFreeAnswerCount(String freeAnswerCount) {
            this.freeAnswerCount = freeAnswerCount;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getCustomerExtraId() {
            return customerExtraId;
        }

        public void setCustomerExtraId(int customerExtraId) {
            this.customerExtraId = customerExtraId;
        }

        public String getGrowthVal() {
            return growthVal;
        }

        public void setGrowthVal(String growthVal) {
            this.growthVal = growthVal;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public int getLevelConfigId() {
            return levelConfigId;
        }

        public void setLevelConfigId(int levelConfigId) {
            this.levelConfigId = levelConfigId;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getRightAnswerCount() {
            return rightAnswerCount;
        }

        public void setRightAnswerCount(int rightAnswerCount) {
            this.rightAnswerCount = rightAnswerCount;
        }

        public int getToolHeadInfosId() {
            return toolHeadInfosId;
        }

        public void setToolHeadInfosId(int toolHeadInfosId) {
            this.toolHeadInfosId = toolHeadInfosId;
        }

        public int getToolNicknameId() {
            return toolNicknameId;
        }

        public void setToolNicknameId(int toolNicknameId) {
            this.toolNicknameId = toolNicknameId;
        }

        public int getTotalAnswerCount() {
            return totalAnswerCount;
        }

        public void setTotalAnswerCount(int totalAnswerCount) {
            this.totalAnswerCount = totalAnswerCount;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    /**
     * One medal entry. id and medalVarietyId are ints, and every other field is a String that
     * reads null until set.
     */
    public static class MyMedalListBean {
        /**
         * createdAt : string
         * description : string
         * displayMedalVarietyName : string
         * id : 0
         * imgPath : string
         * medalVarietyId : 0
         * name : string
         * state : string
         * type : string
         * updatedAt : string
         */

        private String createdAt;
        private String description;
        private String displayMedalVarietyName;
        private int id;
        private String imgPath;
        private int medalVarietyId;
        private String name;
        private String state;
        private String type;
        private String updatedAt;

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDisplayMedalVarietyName() {
            return displayMedalVarietyName;
        }

        public void setDisplayMedalVarietyName(String displayMedalVarietyName) {
            this.displayMedalVarietyName = displayMedalVarietyName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public int getMedalVarietyId() {
            return medalVarietyId;
        }

        public void setMedalVarietyId(int medalVarietyId) {
            this.medalVarietyId = medalVarietyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
