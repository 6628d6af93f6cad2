/*
 * Plain data holder wrapping a single list of product summaries with id, name, image path, price
 * text and exchange conditions; getGoodsList returns the stored list itself, null until set.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * Products of one shop type or price range.
 */
public class GoodBean {
    private List<GoodsBean> goodsList;

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsBean {
        /**
         * id is an int, so an unset id reads as 0, which callers cannot tell from a real 0.
         */
        private int id;
        private String goodName;
        private String goodImgPath;
        /**
         * goodGold is text, so any numeric use needs a parse that this class does not do.
         */
        private String goodGold;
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

        public String getGoodGold() {
            return goodGold;
        }

        public void setGoodGold(String goodGold) {
            this.goodGold = goodGold;
        }

        public String getExchangeConditions() {
            return exchangeConditions;
        }

        public void setExchangeConditions(String exchangeConditions) {
            this.exchangeConditions = exchangeConditions;
        }
    }
}
