/*
 * Holds one suggested friend: an id, a head image path, a nickname and a medal count, each set and
 * read without checks.
 */
package com.altavio.allchampion.entity;

/**
 * A suggested friend.
 */
public class NewFirendBean {
    private String id;
    private String headImg;
    private String nickName;
    /**
     * medalNum is an int, so a friend whose count was never set reads as 0.
     */
    private int medalNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }
}
