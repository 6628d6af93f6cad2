package com.cyvenor.tv.channel.data.bean;

/**
 * One user-uploaded item of a channel module.
 */
public class ChannelUpgcItemMoudle {
}
