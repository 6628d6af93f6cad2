/*
 * Plain data holder for a product page: a background image path, the product itself, two card
 * price holders and a list of featured products. The featured list uses the same GoodsInfosBean
 * type as the main product, so code written for one fits the other. Accessors read or replace
 * fields directly.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * One product of the shop.
 */
public class GoodDetailBean {
    private String bgImgPath;
    private GoodsInfosBean goodsInfos;
    /**
     * cardInfo and groupCardInfo may each be null on their own, so a caller must check each one
     * before calling getGold.
     */
    private CardInfoBean cardInfo;
    private GroupCardInfoBean groupCardInfo;
    /**
     * Shares GoodsInfosBean with goodsInfos, so every field of the main product is also present on
     * each featured entry, though any of them may be null.
     */
    private List<GoodsInfosBean> detailFeatureds;

    public String getBgImgPath() {
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public GoodsInfosBean getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(GoodsInfosBean goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public CardInfoBean getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfoBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public GroupCardInfoBean getGroupCardInfo() {
        return groupCardInfo;
    }

    public void setGroupCardInfo(GroupCardInfoBean groupCardInfo) {
        this.groupCardInfo = groupCardInfo;
    }

    public List<GoodsInfosBean> getDetailFeatureds() {
        return detailFeatureds;
    }

    public void setDetailFeatureds(List<GoodsInfosBean> detailFeatureds) {
        this.detailFeatureds = detailFeatureds;
    }

    public static class GoodsInfosBean {
        /**
         * id is the only int here and reads as 0 when unset.
         */
        private int id;
        private String goodName;
        private String goodImgPath;
        /**
         * goodNum is text, not a number, so any arithmetic on it needs a parse outside this class.
         */
        private String goodNum;
        private String goodDetails;
        /**
         * goodGold, vipGoodGold and groupGold are all text prices; which one applies is not
         * decided here.
         */
        private String goodGold;
        private String vipGoodGold;
        private String groupGold;
        /**
         * propertyType and exchangeConditions are free text, with no fixed set of values in this
         * class.
         */
        private String propertyType;
        private String exchangeConditions;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getGoodImgPath() {
            return goodImgPath;
        }

        public void setGoodImgPath(String goodImgPath) {
            this.goodImgPath = goodImgPath;
        }

        public String getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(String goodNum) {
            this.goodNum = goodNum;
        }

        public String getGoodDetails() {
            return goodDetails;
        }

        public void setGoodDetails(String goodDetails) {
            this.goodDetails = goodDetails;
        }

        public String getGoodGold() {
            return goodGold;
        }

        public void setGoodGold(String goodGold) {
            this.goodGold = goodGold;
        }

        public String getVipGoodGold() {
            return vipGoodGold;
        }

        public void setVipGoodGold(String vipGoodGold) {
            this.vipGoodGold = vipGoodGold;
        }

        public String getGroupGold() {
            return groupGold;
        }

        public void setGroupGold(String groupGold) {
            this.groupGold = groupGold;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getExchangeConditions() {
            return exchangeConditions;
        }

        public void setExchangeConditions(String exchangeConditions) {
            this.exchangeConditions = exchangeConditions;
        }
    }
    /**
     * CardInfoBean and GroupCardInfoBean have the same single gold field but are separate types,
     * so neither can be assigned to the other.
     */
    public static class CardInfoBean {
        private String gold;

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }
    }
    public static class GroupCardInfoBean {
        private String gold;

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }
    }
}
