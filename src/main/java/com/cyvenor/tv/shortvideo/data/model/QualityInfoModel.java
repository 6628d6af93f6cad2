/*
 * Holds quality options as ints: a default value, a list of values to display and a force value,
 * all stored as given. The list is the caller's own reference, not a copy.
 */
package com.cyvenor.tv.shortvideo.data.model;

import java.util.List;

public class QualityInfoModel {

    private int mDefault;

    private List<Integer> displays;

    private int force;

    public int getDefault() {
        return mDefault;
    }

    public List<Integer> getDisplays() {
        return displays;
    }

    public int getForce() {
        return force;
    }

    public void setDefault(int mDefault) {
        this.mDefault = mDefault;
    }

    public void setDisplays(List<Integer> displays) {
        this.displays = displays;
    }

    public void setForce(int force) {
        this.force = force;
    }

    @Override
    public String toString() {
        return "QualityInfoModel{" + "mDefault=" + mDefault + ", displays=" + displays
                + ", force=" + force + '}';
    }
}
