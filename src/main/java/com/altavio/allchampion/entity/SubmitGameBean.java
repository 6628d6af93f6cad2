/*
 * Holds a finished round's result in one Serializable object whose tile list reuses the home page
 * tile type.
 */
package com.altavio.allchampion.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a finished round, shown by GameResultActivity: questions answered right, gold won,
 * the background and the tiles under the result.
 */
public class SubmitGameBean implements Serializable {
    /**
     * totalRightNum and winGold start as "0" rather than null, so a bean whose setters never ran
     * reads as zero right answers and zero gold; a setter can still store null.
     */
    private String totalRightNum = "0";
    private String winGold = "0";
    private String bgImgPath;
    /**
     * Serializing this bean also writes each FirstListBean in bootomList, which works because that
     * class implements Serializable.
     */
    private List<HomePageinfoResponse.HomePageBean.FirstListBean> bootomList;

    public String getTotalRightNum() {
        return totalRightNum;
    }

    public void setTotalRightNum(String totalRightNum) {
        this.totalRightNum = totalRightNum;
    }

    public String getWinGold() {
        return winGold;
    }

    public void setWinGold(String winGold) {
        this.winGold = winGold;
    }

    public String getBgImgPath() {
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public List<HomePageinfoResponse.HomePageBean.FirstListBean> getBootomList() {
        return bootomList;
    }

    public void setBootomList(List<HomePageinfoResponse.HomePageBean.FirstListBean> bootomList) {
        this.bootomList = bootomList;
    }
}
