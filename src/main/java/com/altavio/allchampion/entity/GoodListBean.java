/*
 * Plain data holder for the purchasable products: a result image path and the product list, whose
 * rows hold id, name, amount, description, image path and a recommend flag, all as text.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The products on sale for payment.
 */
public class GoodListBean {
    private String payResultImgPath;
    /**
     * Returned as the stored reference and null until setProductList runs.
     */
    private List<ProductListBean> productList;

    public String getPayResultImgPath() {
        return payResultImgPath;
    }

    public void setPayResultImgPath(String payResultImgPath) {
        this.payResultImgPath = payResultImgPath;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public static class ProductListBean {
        /**
         * productId is text, unlike the int id of GoodBean.GoodsBean, so it is matched as a
         * string.
         */
        private String productId;
        private String productName;
        /**
         * productAmout is text that nothing here parses, so any sum or comparison needs the
         * caller's own conversion.
         */
        private String productAmout;
        private String productDesc;
        private String imgPath;
        /**
         * isRecommend is a String, not a boolean, so callers test its text and must handle null.
         */
        private String isRecommend;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductAmout() {
            return productAmout;
        }

        public void setProductAmout(String productAmout) {
            this.productAmout = productAmout;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }
    }
}
