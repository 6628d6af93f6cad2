/*
 * Plain data holder for the exchange history: a background image path and the list of exchange
 * rows. getList returns the stored list itself and is null until setList runs.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The user's exchanges in the shop.
 */
public class ExchangeLogBean {
    private String bgImgPath;
    private List<ExLogSubBean> list;

    public String getBgImgPath() {
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public List<ExLogSubBean> getList() {
        return list;
    }

    public void setList(List<ExLogSubBean> list) {
        this.list = list;
    }

    /**
     * One exchange row; quantity is the only int, so a missing quantity reads as 0 while the text
     * fields read as null.
     */
    public static class ExLogSubBean {
        private String id;
        private String goodName;
        private int quantity;
        /**
         * exchangeType and deliveryType are free text, with no fixed set of values in this class.
         */
        private String exchangeType;
        /**
         * exchangeTime is plain text that is never parsed here, so sorting by it compares
         * characters, not times.
         */
        private String exchangeTime;
        private String deliveryType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(String exchangeType) {
            this.exchangeType = exchangeType;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }
    }
}
