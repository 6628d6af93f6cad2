/*
 * Holds one support bit as an index, a value and a flag, with plain getters and setters.
 */
package com.cyvenor.tv.adapter.config.net.model;

/**
 * 能力位：i 为位置，v 为取值（0 或 1）。useDefaultVaule 为 true 时 v 优先于本地的同位取值。
 */
public class SupportBean {
    /**
     * No bounds check is applied to the index.
     */
    private int i;
    private int v;
    /**
     * Defaults to false, so the local value is kept unless the data sets this flag.
     */
    private boolean useDefaultVaule;

    public int getI() {
        return i;
    }

    public int getV() {
        return v;
    }

    public boolean getUseDefaultVaule() {
        return useDefaultVaule;
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setV(int v) {
        this.v = v;
    }

    public void setUseDefaultVaule(boolean useDefaultVaule) {
        this.useDefaultVaule = useDefaultVaule;
    }
}
