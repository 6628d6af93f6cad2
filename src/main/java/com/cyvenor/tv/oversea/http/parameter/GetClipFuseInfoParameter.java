/*
 * Request parameters that always put clipId and clipType under the public key constants, then
 * append the shared fields from OverseaBaseParameter.
 */
package com.cyvenor.tv.oversea.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class GetClipFuseInfoParameter extends OverseaBaseParameter {

	private static final String TAG = "GetClipFuseInfoParameter";
	/**
	 * Public so that other code can read these values back by the same keys.
	 */
	public static final String KEY_CLIP_TYPE = "clipType";
	public static final String KEY_CLIP_ID = "clipId";
	private String mClipId;
	private String mClipType;

	public GetClipFuseInfoParameter(String clipId, String clipType) {
		mClipId = clipId;
		mClipType = clipType;
	}

	@Override
	public BaseParameterWrapper combineParams() {
		put(KEY_CLIP_ID, mClipId);
		put(KEY_CLIP_TYPE, mClipType);
		return super.combineParams();
	}

}
