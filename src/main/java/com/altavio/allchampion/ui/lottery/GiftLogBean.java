/*
 * Holds a draw-gift log: a background image path and a list of ExLogSubBean rows, exposed through
 * plain getters and setters. Each row has an id, a name, a count, a check time and a delivery
 * type.
 */
package com.altavio.allchampion.ui.lottery;

import java.util.List;

/**
 * The gifts the user won in draws.
 */
public class GiftLogBean {
    private String bgImgPath;
    /**
     * Stays null until it is set, so callers must handle a missing list.
     */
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

    public static class ExLogSubBean {
        private String id;
        private String name;
        /**
         * A primitive, so it reads 0 when it is never set, unlike the String fields, which stay
         * null.
         */
        private int num;
        private String checkTime;
        private String deliveryType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }
    }
}
