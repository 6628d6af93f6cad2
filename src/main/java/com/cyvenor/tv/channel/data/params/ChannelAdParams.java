/*
 * Wraps a single ad info bean as one request parameter. combineParams converts the bean with
 * fastjson into a JSON structure under key p, then defers to the parent's combining.
 */
package com.cyvenor.tv.channel.data.params;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.ad.http.ReAdInfoBean;

//广告参数
public class ChannelAdParams extends BaseParameterWrapper {
    private static final String TAG = "ChannelAdParams";
    private final String NAME_P = "p";

    private ReAdInfoBean mAdInfo;

    public ChannelAdParams(ReAdInfoBean info) {
        this.mAdInfo = info;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // Only the reference to the bean is stored, so the conversion runs on every combine and
        // reflects any changes made to the bean after construction.
        put(NAME_P, JSON.toJSON(mAdInfo));
        return super.combineParams();
    }
}
