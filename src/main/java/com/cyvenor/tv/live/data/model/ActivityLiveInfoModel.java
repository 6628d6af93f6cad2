package com.cyvenor.tv.live.data.model;

/**
 * Info of an activity live channel, carried with its quality model by ActivityLiveInfoEvent.
 */
public class ActivityLiveInfoModel {
}
