/*
 * Holds a subtitle CDN URL string, empty by default, for callers to read back; combineParams puts
 * no keys and returns null rather than a wrapper.
 */
package app.request.params;

import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

/**
 * subtitle cdn 地址
 */
public class SubtitleCdnParameter extends MgtvParameterWrapper {
    private String mSubtitleCdn3Url = "";

    @Override
    public com.cyvenor.tv.base.network.BaseParameterWrapper combineParams() {
        return null;
    }

    public String getSubtitleCdn3Url() {
        return mSubtitleCdn3Url;
    }

    public void setSubtitleCdn3Url(String subtitleCdn3Url) {
        this.mSubtitleCdn3Url = subtitleCdn3Url;
    }
}
