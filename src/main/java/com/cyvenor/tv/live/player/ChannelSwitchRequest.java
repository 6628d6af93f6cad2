package com.cyvenor.tv.live.player;

import java.io.Serializable;

/**
 * 直播/轮播切台请求
 * The channel type says what is played: an activity live by its activity id, a carousel or a tv
 * channel by its channel and carousel id. The player type follows from it: activity lives play on
 * the live player, everything else on the carousel player. It travels in fragment arguments, so it
 * is Serializable.
 */
public class ChannelSwitchRequest implements Serializable {

    public static final String TYPE_LIVE = "live";
    public static final String TYPE_CAROUSEL = "carousel";

    public static final String CHANNEL_TYPE_PREFIX = "channeltype_";
    public static final String CHANNEL_TYPE_ACTIVITY = "channeltype_activity_live";
    public static final String CHANNEL_TYPE_CAROUSEL = "channeltype_carousel_live";
    public static final String CHANNEL_TYPE_TV = "channeltype_tv_live";

    private String channelId;
    private String subChannelId;
    private String channelType;
    private String activityId;
    private String carouselId;
    private boolean playNext;

    public static boolean isLiveType(String type) {
        return TYPE_LIVE.equals(type);
    }

    public static boolean isCarouselType(String type) {
        return TYPE_CAROUSEL.equals(type);
    }

    public static boolean isActivityType(String channelType) {
        return CHANNEL_TYPE_ACTIVITY.equals(channelType);
    }

    /**
     * Carousel and tv channels are switched by channel id; activity lives are not.
     */
    public static boolean isChannelType(String channelType) {
        return CHANNEL_TYPE_CAROUSEL.equals(channelType) || CHANNEL_TYPE_TV.equals(channelType);
    }

    /**
     * Turns a channel entry's type ("activity", "carousel", "tv") into its channel type. A value
     * that already is a channel type is kept; null stays null.
     */
    public static String toChannelType(String type) {
        if (type == null || type.startsWith(CHANNEL_TYPE_PREFIX)) {
            return type;
        }
        return CHANNEL_TYPE_PREFIX + type + "_live";
    }

    /**
     * Activity lives have no station number, so only their name is shown.
     */
    public static boolean isNumberHidden(String channelType) {
        return isActivityType(channelType);
    }

    public String getType() {
        return isActivityType(channelType) ? TYPE_LIVE : TYPE_CAROUSEL;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * An activity live is played by its activity id.
     */
    public void setLiveId(String liveId) {
        this.activityId = liveId;
    }

    public String getCarouselId() {
        return carouselId;
    }

    public void setCarouselId(String carouselId) {
        this.carouselId = carouselId;
    }

    public void setPlayNext(boolean playNext) {
        this.playNext = playNext;
    }

    @Override
    public String toString() {
        return "ChannelSwitchRequest{channelId='" + channelId + "', subChannelId='" + subChannelId
                + "', channelType='" + channelType + "', activityId='" + activityId
                + "', carouselId='" + carouselId + "', playNext=" + playNext + '}';
    }
}
