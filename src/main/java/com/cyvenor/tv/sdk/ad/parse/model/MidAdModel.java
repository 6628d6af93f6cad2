/*
 * Mid ad model: adds three timing values, stored as given, to the video list of MidBaseAdModel.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

public class MidAdModel extends MidBaseAdModel {
    private int midRollPreTime;
    private int pauseRollTime;
    private int showPreTime;

    public int getMidRollPreTime() {
        return this.midRollPreTime;
    }

    public int getPauseRollTime() {
        return this.pauseRollTime;
    }

    public int getShowPreTime() {
        return this.showPreTime;
    }

    public void setMidRollPreTime(int midRollPreTime) {
        this.midRollPreTime = midRollPreTime;
    }

    public void setPauseRollTime(int pauseRollTime) {
        this.pauseRollTime = pauseRollTime;
    }

    public void setShowPreTime(int showPreTime) {
        this.showPreTime = showPreTime;
    }

    @Override
    public String toString() {
        // Pulls adGetTimeout and videoInfos through the inherited getters, because those fields
        // are private to the parent classes.
        return "MidAdModel{adGetTimeout=" + getAdGetTimeout() + ", midRollPreTime=" + this.midRollPreTime + ", pauseRollTime=" + this.pauseRollTime + ", showPreTime=" + this.showPreTime + ", videoInfos=" + getVideoInfos() + '}';
    }
}
