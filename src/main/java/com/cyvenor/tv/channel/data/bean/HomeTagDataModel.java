package com.cyvenor.tv.channel.data.bean;

/**
 * Data part of the home tag response that ChannelTagBean carries.
 */
public class HomeTagDataModel {
}
