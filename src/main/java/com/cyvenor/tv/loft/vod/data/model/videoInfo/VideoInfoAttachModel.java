/*
 * Maps an "attach" JSON object that holds a default value, a list of display values, a force value
 * and a list of video points, as in the sample above. START_POINT and STOP_POINT name the point
 * types 1 and 2. In the sample, type 1 sits at start 0 and type 2 at 7200. The lists are stored
 * and returned as given, with no copying or checks.
 */
package com.cyvenor.tv.loft.vod.data.model.videoInfo;

import com.alibaba.fastjson.annotation.JSONField;
import app.channel.jump.PlayerUtils;

import java.util.List;

/**
 * "attach": {
 * "default": 1,
 * "displays": [1,2],
 * "fore": 0
 * "points": [
 * {
 * "point_start": 7200,
 * "point_title": "",
 * "point_type": 2
 * },
 * {
 * "point_start": 0,
 * "point_title": "",
 * "point_type": 1
 * }
 * ]
 * }
 */
public class VideoInfoAttachModel {

    public static final int START_POINT = 1;
    public static final int STOP_POINT = 2;
    private static final String TAG = "VideoInfoAttachModel";
    @JSONField(name = "default")
    private int defaultValue;
    private List<Integer> displays;
    private int force;
    private List<VideoPointModel> points;

    public int getDefault() {
        return defaultValue;
    }

    public List<Integer> getDisplays() {
        return displays;
    }

    public int getForce() {
        return force;
    }

    public List<VideoPointModel> getPoints() {
        return points;
    }

    public void setDefault(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDisplays(List<Integer> displays) {
        this.displays = displays;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setPoints(List<VideoPointModel> points) {
        this.points = points;
    }

    @Override
    public String toString() {
        // Both lists go through PlayerUtils.joinListToString, so each point is shown with
        // VideoPointModel.toString.
        return "[ default: "
                + defaultValue
                + ", displays: "
                + PlayerUtils.joinListToString(displays)
                + ", fore: "
                + force
                + ", points: "
                + PlayerUtils.joinListToString(points)
                + " ]";
    }
}
