/*
 * Holds the quality list, the default and forced quality codes, and the key points for a video.
 * setDefs prunes the list to playable entries in place. getDefault and getForce each turn a stored
 * int code into a new QualityInfo by searching that pruned list. A code whose entry was removed,
 * or was never present, therefore resolves to null.
 */
package com.cyvenor.tv.vod.data.model.videoInfo;

import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import java.util.Iterator;
import java.util.List;

import app.channel.jump.PlayerUtils;

public class VideoInfoAttachModel {


    /**
     * 关键点位标记：其他点位 类型
     */
    public static final int START_POINT = 1;
    /**
     * 关键点位标记：片尾点位类型
     */
    public static final int STOP_POINT = 2;
    /**
     * 默认码流
     */
    private int mDefault;
    /**
     * 强制码流
     */
    private int force;
    /**
     * 画质切换显示的码流，只保留可播放的
     */
    private List<DefBean> defs;

    /**
     * 关键点
     */
    private List<VideoPointModel> points;

    /**
     * Returns the first non-null entry whose type equals mDefault. If mDefault was never set it
     * stays 0, and with no type-0 entry the result is null.
     */
    public QualityInfo getDefault() {
        if (defs != null) {
            for (DefBean def : defs) {
                if (def != null && def.getType() == mDefault) {
                    return new QualityInfo(def.getType(), def.getName());
                }
            }
        }
        return null;
    }

    public List<DefBean> getDefs() {
        return defs;
    }

    public QualityInfo getForce() {
        if (defs != null) {
            for (DefBean def : defs) {
                if (def != null && def.getType() == force) {
                    return new QualityInfo(def.getType(), def.getName());
                }
            }
        }
        return null;
    }

    public List<VideoPointModel> getPoints() {
        return points;
    }

    public void setDefault(int aDefault) {
        mDefault = aDefault;
    }

    /**
     * Removal goes through the iterator, so the caller's own list is changed. Entries whose
     * playable is not 1 are dropped, null entries are kept, and a null or empty list is stored as
     * given. Example: playable values 1, 0, 1 leave two entries.
     */
    public void setDefs(List<DefBean> defs) {
        if (defs != null && defs.size() > 0) {
            Iterator<DefBean> defBeanIterator = defs.iterator();
            if (defBeanIterator != null) {
                while (defBeanIterator.hasNext()) {
                    DefBean defBean = defBeanIterator.next();
                    if (defBean == null) {
                        continue;
                    }
                    if (defBean.getPlayable() != 1) {
                        defBeanIterator.remove();
                    }
                }
            }
        }
        this.defs = defs;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setPoints(List<VideoPointModel> points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "[ default: " + mDefault + ", displays: " + defs + ", fore: " + force + ", points: "
                + PlayerUtils.joinListToString(points) + " ]";
    }
}
