/*
 * Request parameters that always put one data_id, then append the shared fields from
 * OverseaBaseParameter.
 */
package com.cyvenor.tv.oversea.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

/**
 * Description:视频详情页接口
 */
public class VideoDetailParameter extends OverseaBaseParameter {

	private static final String TAG = "VideoDetailParameter";
	private String mDataId;

	public VideoDetailParameter(String dataId) {
		mDataId = dataId;
	}

	@Override
	public BaseParameterWrapper combineParams() {
		put("data_id", mDataId);
		return super.combineParams();
	}
}
