package com.altavio.allchampion.entity;

/**
 * Outcome of a draw: the slot the pointer stops at and whether it won.
 */
public class LotteryResultBean {
    private int gift_index;
    private boolean is_lottery;

    public int getGift_index() {
        return gift_index;
    }

    public void setGift_index(int gift_index) {
        this.gift_index = gift_index;
    }

    public boolean isIs_lottery() {
        return is_lottery;
    }

    public void setIs_lottery(boolean is_lottery) {
        this.is_lottery = is_lottery;
    }
}
