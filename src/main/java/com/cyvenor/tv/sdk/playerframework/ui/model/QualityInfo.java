/*
 * Holds one quality option: a BitStream code, an optional display name and a VIP flag. The name is
 * filled from BitStream the first time getName finds it empty. Equality compares both the code and
 * the resolved name, so comparing two instances can trigger that lookup.
 */
package com.cyvenor.tv.sdk.playerframework.ui.model;

import com.cyvenor.tv.sdk.playerframework.model.BitStream;

import java.io.Serializable;

import app.util2.StringUtils;

/**
 * 码流信息
 */
public class QualityInfo implements Serializable {
    /**
     * 码流对应的常量
     * 参考 {@link com.cyvenor.tv.sdk.playerframework.model.BitStream}
     */
    private int stream;
    private String name;
    private boolean isVip;

    public QualityInfo(int stream) {
        this.stream = stream;
    }

    @Override
    public boolean equals(Object qualityInfo) {
        boolean result = false;
        if (qualityInfo instanceof QualityInfo) {
            // Two instances built from code 2 without names resolve to the same label and are
            // equal; one built as QualityInfo(2, name) with a different name is not equal to them,
            // though it has the same hash.
            result = this.getStream() == ((QualityInfo) qualityInfo).getStream()
                    && this.getName().equals(((QualityInfo) qualityInfo).getName());
        }
        return result;
    }

    @Override
    public int hashCode() {
        return stream;
    }

    public String getName() {
        if (StringUtils.isEmpty(name)) {
            // The result is cached, including the "UnKnow" fallback used when no context exists,
            // so later calls do not retry the lookup.
            name = BitStream.getString(stream);
        }
        return name;
    }

    public int getStream() {
        return stream;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public String toString() {
        return "QualityInfo{"
                + "stream=" + stream
                + ", name='" + name + '\''
                + ", isVip='" + isVip + '\''
                + '}';
    }

    @Override
    public QualityInfo clone() {
        // Copies the raw name field, which is still null if getName has never run; the copy then
        // resolves its own name on first use.
        QualityInfo qualityInfo = new QualityInfo(this.stream, this.name);
        qualityInfo.setVip(this.isVip);
        return qualityInfo;
    }

    public QualityInfo(int stream, boolean isVip) {
        this.stream = stream;
        this.isVip = isVip;
    }

    public QualityInfo(int stream, String name) {
        this.stream = stream;
        this.name = name;
    }
}
