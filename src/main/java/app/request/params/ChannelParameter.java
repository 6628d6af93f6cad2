/*
 * Builds channel request parameters: a fixed platform value, an optional channel id taken from the
 * page type, and the app version name and support string read from ServerSideConfigs on every
 * call.
 */
package app.request.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import app.util2.StringUtils;

public class ChannelParameter  extends MgtvParameterWrapper {
    public static final String CHANNEL_PLATFORMS = "ott";

    private static final String TAG ="ChannelTitleParams";
    private static final String PLATRORM = "platform";
    private static final String CHANNEL_ID = "channelId";
    private static final String VERSION = "version";
    private static final String SUPPORT = "_support";

    private String mPageType;

    @Override
    public com.cyvenor.tv.base.network.BaseParameterWrapper combineParams() {
        put(PLATRORM, CHANNEL_PLATFORMS);
        // When StringUtils.isEmpty reports the page type empty, no channelId key is written.
        if (!StringUtils.isEmpty(mPageType)) {
            put(CHANNEL_ID, mPageType);
        }
        put(VERSION, ServerSideConfigs.getAppVerName());
        put(SUPPORT, ServerSideConfigs.getSupport());
        return this;
    }

    public void setPageType(String pageType) {
        this.mPageType = pageType;
    }
}
