package com.altavio.allchampion.http;

/**
 * Answer of the pay server about the user: when the first recharge was and how many VIP days are left.
 */
public class UserPayInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String first_recharge_time;
        private int vip_end_days;

        public String getFirst_recharge_time() {
            return first_recharge_time;
        }

        public void setFirst_recharge_time(String first_recharge_time) {
            this.first_recharge_time = first_recharge_time;
        }

        public int getVip_end_days() {
            return vip_end_days;
        }

        public void setVip_end_days(int vip_end_days) {
            this.vip_end_days = vip_end_days;
        }
    }
}
