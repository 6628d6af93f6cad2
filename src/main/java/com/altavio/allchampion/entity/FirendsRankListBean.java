/*
 * Plain data holder for the friend ranking: a background image, the user info, one row per friend
 * and the user's own row. Each row pairs base info (head image, nickname, medal count) with a list
 * of medal image paths; only the user's row carries a rank. Accessors read or replace fields
 * directly and never derive one value from another.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The friend ranking: the user's friends by medals, the user's own row and the title info.
 */
public class FirendsRankListBean {
    private String bgImgPath;
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    /**
     * Null until set; an empty list and a null list are separate cases, and callers must handle
     * both.
     */
    private List<FriendRankBean> friendRank;
    private UserRankBean userRank;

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

    public List<FriendRankBean> getFriendRank() {
        return friendRank;
    }

    public void setFriendRank(List<FriendRankBean> friendRank) {
        this.friendRank = friendRank;
    }

    public UserRankBean getUserRank() {
        return userRank;
    }

    public void setUserRank(UserRankBean userRank) {
        this.userRank = userRank;
    }

    /**
     * A friend row: the nested FriendBaseInfoBean has no rank field, so a friend's position is not
     * stored in the row itself.
     */
    public static class FriendRankBean {
        private FriendBaseInfoBean friendBaseInfo;
        /**
         * medalImgList here and medal1ImgList in UserRankBean differ in name, so code that reads
         * both rows cannot share one accessor.
         */
        private List<String> medalImgList;

        public FriendBaseInfoBean getFriendBaseInfo() {
            return friendBaseInfo;
        }

        public void setFriendBaseInfo(FriendBaseInfoBean friendBaseInfo) {
            this.friendBaseInfo = friendBaseInfo;
        }

        public List<String> getMedalImgList() {
            return medalImgList;
        }

        public void setMedalImgList(List<String> medalImgList) {
            this.medalImgList = medalImgList;
        }

        public static class FriendBaseInfoBean {
            private String friendHeadImg;
            private String friendNickName;
            /**
             * medalNum is an int that defaults to 0; nothing ties it to the length of
             * medalImgList, so the two can disagree.
             */
            private int medalNum;

            public String getFriendHeadImg() {
                return friendHeadImg;
            }

            public void setFriendHeadImg(String friendHeadImg) {
                this.friendHeadImg = friendHeadImg;
            }

            public String getFriendNickName() {
                return friendNickName;
            }

            public void setFriendNickName(String friendNickName) {
                this.friendNickName = friendNickName;
            }

            public int getMedalNum() {
                return medalNum;
            }

            public void setMedalNum(int medalNum) {
                this.medalNum = medalNum;
            }
        }
    }
    /**
     * The user's own row; getSelfBaseInfo is null until set, so callers must check it before
     * reading rank or nickname.
     */
    public static class UserRankBean {
        private SelfBaseInfoBean selfBaseInfo;
        private List<String> medal1ImgList;

        public SelfBaseInfoBean getSelfBaseInfo() {
            return selfBaseInfo;
        }

        public void setSelfBaseInfo(SelfBaseInfoBean selfBaseInfo) {
            this.selfBaseInfo = selfBaseInfo;
        }

        public List<String> getMedal1ImgList() {
            return medal1ImgList;
        }

        public void setMedal1ImgList(List<String> medal1ImgList) {
            this.medal1ImgList = medal1ImgList;
        }

        public static class SelfBaseInfoBean {
            /**
             * rank is an int, so an unset rank reads as 0, the same as an explicit 0.
             */
            private int rank;
            private String headImg;
            private String nickName;
            /**
             * This is the same medal count field as in a friend row, but it sits on a separate
             * type, so a SelfBaseInfoBean cannot go in a FriendRankBean list.
             */
            private int medalNum;

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getMedalNum() {
                return medalNum;
            }

            public void setMedalNum(int medalNum) {
                this.medalNum = medalNum;
            }
        }
    }
}
