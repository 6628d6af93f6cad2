package com.cyvenor.tv.channel.data.bean;

/**
 * One entry of the recommendation list that ChannelRecommendBean carries.
 */
public class ChannelReCommendItemModel {
}
