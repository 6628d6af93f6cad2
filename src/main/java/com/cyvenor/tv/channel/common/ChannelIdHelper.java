package com.cyvenor.tv.channel.common;

/**
 * Channel ids as the channel requests take them.
 */
public class ChannelIdHelper {

    /**
     * A numeric channel id, such as the boot channel of the server config, in the vclassId form:
     * the plain number without blanks or leading zeros. Other text is returned as it is.
     */
    public static String toVclassId(String channelId) {
        if (channelId == null) {
            return null;
        }
        String trimmed = channelId.trim();
        try {
            return String.valueOf(Long.parseLong(trimmed));
        } catch (NumberFormatException e) {
            return trimmed;
        }
    }
}
