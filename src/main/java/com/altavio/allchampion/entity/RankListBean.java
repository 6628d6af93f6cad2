/*
 * Holds the ranking answer: the title-bar record, a background image and the ranked players as
 * RankBean items, each with a rank, a nickname and a run length.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * Ranking of the ultimate challenge: the players by the longest run of right answers.
 */
public class RankListBean {
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String bgImgPath;
    private List<RankBean> list;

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

    public List<RankBean> getList() {
        return list;
    }

    public void setList(List<RankBean> list) {
        this.list = list;
    }

    /**
     * rank is a field of each item and is not derived from the item's position in list, so an
     * item's index and its rank are separate values.
     */
    public static class RankBean {
        /**
         * rank and continuity are ints and read 0 until set.
         */
        private int rank;
        private String nickName;
        private int continuity;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getContinuity() {
            return continuity;
        }

        public void setContinuity(int continuity) {
            this.continuity = continuity;
        }
    }
}
