/*
 * Holds the pay server's poll answer, nested as data.buy_info.buy_status. Any level the answer
 * leaves unset stays null, so callers check each getter in turn.
 */
package com.altavio.allchampion.http;

/**
 * Answer of the pay server about a pay code: the state of the purchase.
 */
public class PollInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private BuyInfoBean buy_info;

        public BuyInfoBean getBuy_info() {
            return buy_info;
        }

        public void setBuy_info(BuyInfoBean buy_info) {
            this.buy_info = buy_info;
        }

        public static class BuyInfoBean {
            /**
             * A primitive, so it reads 0 when never set.
             */
            private int buy_status;

            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }
        }
    }
}
