/*
 * Plain getter and setter holders for the home page answer. HomePageBean is the data part of the
 * BaseJsonResponse wrapper. It holds the account, customer type, background image, music and four
 * rows of tiles. Its nested types are reused elsewhere. UsersInfoDTOBean is the title-bar record
 * that the other page beans carry in their usersInfoDTO field, and MyBaseActivity.bindUserInfo
 * binds it into a view. FirstListBean is the tile type of SubmitGameBean. MusicBean is the type
 * that MyApplication keeps for the global and keyed background music. No method here does more
 * than read or write its own field.
 */
package com.altavio.allchampion.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the home page request: the tiles of each row, the music and the user's title info.
 */
public class HomePageinfoResponse extends BaseJsonResponse<HomePageinfoResponse.HomePageBean> {

    /**
     * Every field is null until its setter runs, and each setter stores the reference it is given,
     * so a caller reading a row such as firstList must allow for null.
     */
    public static class HomePageBean {
        private String account;
        private String customerType;
        private String bgImgPath;
        /**
         * globalMusic is a single track and otherMusicList holds the others; both use MusicBean,
         * the type of MyApplication.globalMusic and of the values in its backgroundMusic map.
         */
        private MusicBean globalMusic;
        private List<MusicBean> otherMusicList;
        private UsersInfoDTOBean usersInfoDTO;
        /**
         * All four rows share the element type FirstListBean, so code that draws or opens a tile
         * serves any row; bottomList also has the same element type as SubmitGameBean's
         * bootomList.
         */
        private List<FirstListBean> firstList;
        private List<FirstListBean> secondList;
        private List<FirstListBean> thirdList;
        private List<FirstListBean> bottomList;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getBgImgPath() {
            return bgImgPath;
        }

        public void setBgImgPath(String bgImgPath) {
            this.bgImgPath = bgImgPath;
        }

        public MusicBean getGlobalMusic() {
            return globalMusic;
        }

        public void setGlobalMusic(MusicBean globalMusic) {
            this.globalMusic = globalMusic;
        }

        public List<MusicBean> getOtherMusicList() {
            return otherMusicList;
        }

        public void setOtherMusicList(List<MusicBean> otherMusicList) {
            this.otherMusicList = otherMusicList;
        }

        public UsersInfoDTOBean getUsersInfoDTO() {
            return usersInfoDTO;
        }

        public void setUsersInfoDTO(UsersInfoDTOBean usersInfoDTO) {
            this.usersInfoDTO = usersInfoDTO;
        }

        public List<FirstListBean> getFirstList() {
            return firstList;
        }

        public void setFirstList(List<FirstListBean> firstList) {
            this.firstList = firstList;
        }

        public List<FirstListBean> getSecondList() {
            return secondList;
        }

        public void setSecondList(List<FirstListBean> secondList) {
            this.secondList = secondList;
        }

        public List<FirstListBean> getThirdList() {
            return thirdList;
        }

        public void setThirdList(List<FirstListBean> thirdList) {
            this.thirdList = thirdList;
        }

        public List<FirstListBean> getBottomList() {
            return bottomList;
        }

        public void setBottomList(List<FirstListBean> bottomList) {
            this.bottomList = bottomList;
        }

        /**
         * One tile: its images (xzImgPath is the focused one) and the page it opens, a class name
         * in linkUrl with its parameters in description.
         */
        public static class FirstListBean implements Serializable {
            /**
             * Java serialization of a tile writes these four String fields; a SubmitGameBean
             * holding tiles can be serialized only because this class implements Serializable.
             */
            private String linkUrl;
            private String description;
            private String imgPath;
            private String xzImgPath;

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

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getXzImgPath() {
                return xzImgPath;
            }

            public void setXzImgPath(String xzImgPath) {
                this.xzImgPath = xzImgPath;
            }
        }

        /**
         * isPlay is a String, not a boolean, so reading it as a flag needs a comparison of its
         * text; musicFile is one of the music paths that MyApplication.archiveUrl() is the base
         * of.
         */
        public static class MusicBean {
            private String name;
            private String musicFile;
            private String isPlay;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMusicFile() {
                return musicFile;
            }

            public void setMusicFile(String musicFile) {
                this.musicFile = musicFile;
            }

            public String getIsPlay() {
                return isPlay;
            }

            public void setIsPlay(String isPlay) {
                this.isPlay = isPlay;
            }
        }

        /**
         * The user's title info: head image, level, VIP state, gold and diamonds.
         */
        public static class UsersInfoDTOBean {
            /**
             * bindUserInfo appends headImg directly to MyApplication.archiveUrl(), which ends
             * without a slash, and loads no image when headImg is null.
             */
            private String headImg;
            private String levelName;
            /**
             * The VIP icon shows only when vip is exactly "VIP" and vipName is "VIP1" to "VIP6";
             * for example, vip "VIP" with vipName "VIP4" shows the fourth icon, while a null vip
             * hides it whatever vipName holds.
             */
            private String vip;
            private String vipName;
            /**
             * gold and diamond are text and go onto the title bar's text views as they are, with
             * no number formatting.
             */
            private String gold;
            private String diamond;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public String getVipName() {
                return vipName;
            }

            public void setVipName(String vipName) {
                this.vipName = vipName;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }
        }
    }
}
