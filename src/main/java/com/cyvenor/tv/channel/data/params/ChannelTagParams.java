/*
 * Builds tag request parameters: platform fixed to ott, the stored channel id when non-empty, and
 * the app version name and support value read from server-side configs. Unlike the sibling
 * wrappers, combineParams returns this directly and never calls the parent's combineParams.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelTagParams extends MgtvParameterWrapper {
    private static final String TAG = "ChannelTitleParams";
    private static final String PLATRORM = "platform";
    private static final String CHANNEL_ID = "channelId";
    private static final String VERSION = "version";
    private static final String SUPPORT = "_support";

    private String mPageType;

    @Override
    public BaseParameterWrapper combineParams() {
        super.put(PLATRORM, "ott");
        // mPageType actually holds the channel id passed to setPageType. An empty or unset value
        // simply leaves the channelId key out.
        if (!StringUtils.isStringEmpty(mPageType)) {
            super.put(CHANNEL_ID, mPageType);
        }
        super.put(VERSION, ServerSideConfigs.getAppVerName());
        super.put(SUPPORT, ServerSideConfigs.getSupport());
        return this;
    }

    public void setPageType(String channelID) {
        this.mPageType = channelID;
    }

}
