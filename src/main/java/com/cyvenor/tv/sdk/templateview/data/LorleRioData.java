/*
 * Card data for a paged card. It adds the item list shown in the card, one recommended item, the
 * position of the playing item and a total video count to the CardData fields.
 */
package com.cyvenor.tv.sdk.templateview.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页卡片数据类
 *
 */
public class LorleRioData extends CardData {
    /**
     * Starts as an empty list, but setItemModelList stores the caller's list reference itself, so
     * both sides see later changes to that list and a null can be stored.
     */
    private List<ItemData> itemModelList = new ArrayList<ItemData>();
    private ItemData recommend;
    private int playingPosition;
    /**
     * Read and written through getType and setType, and kept apart from the card type inherited
     * from CardData that getCardType returns.
     */
    private int cardType;
    private int totalVideoNo;

    public List<ItemData> getItemModelList() {
        return itemModelList;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public ItemData getRecommend() {
        return recommend;
    }

    public int getTotalVideoNo() {
        return totalVideoNo;
    }

    public int getType() {
        return cardType;
    }

    public void setItemModelList(List<ItemData> itemModelList) {
        this.itemModelList = itemModelList;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public void setRecommend(ItemData recommend) {
        this.recommend = recommend;
    }

    public void setTotalVideoNo(int totalVideoNo) {
        this.totalVideoNo = totalVideoNo;
    }

    public void setType(int type) {
        cardType = type;
    }

}
