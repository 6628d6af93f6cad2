/*
 * Request parameters for channel modules. The channel id is always put; page size, page index and
 * next index are added only when non-empty, then OverseaBaseParameter appends the shared device
 * and app fields. The setters let one instance be reused for the next page before combineParams is
 * called again.
 */
package com.cyvenor.tv.oversea.http.parameter;

import android.text.TextUtils;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class ChannelModulesParameter extends OverseaBaseParameter {

	private static final String TAG = "ChannelModulesParameter";
	private String mVideoChannelId;
	private String mPageSize;
	private String mPageIndex;
	private String mNextIndex;

	/**
	 * The argument order is pageSize then pageIndex, the reverse of MinotroMediaParameter and
	 * SearchParameter.
	 */
	public ChannelModulesParameter(String videoChannelId, String pageSize, String pageIndex, String nextIndex) {
		mVideoChannelId = videoChannelId;
		mPageSize = pageSize;
		mPageIndex = pageIndex;
		mNextIndex = nextIndex;
	}

	public void setNextIndex(String mNextIndex) {
		this.mNextIndex = mNextIndex;
	}

	public void setPageIndex(String mPageIndex) {
		this.mPageIndex = mPageIndex;
	}

	public void setPageSize(String mPageSize) {
		this.mPageSize = mPageSize;
	}

	public void setVideoChannelId(String mVideoChannelId) {
		this.mVideoChannelId = mVideoChannelId;
	}

	@Override
	public BaseParameterWrapper combineParams() {
		// Put unconditionally, unlike the paging keys below.
		put("video_channel_id", mVideoChannelId);
		if (!TextUtils.isEmpty(mPageSize)) {
			put("page_size", mPageSize);
		}
		if (!TextUtils.isEmpty(mPageIndex)) {
			put("page_index", mPageIndex);
		}
		if (!TextUtils.isEmpty(mNextIndex)) {
			put("next_index", mNextIndex);
		}
		// The subclass keys go in first; the shared fields are then added and the resulting
		// wrapper is returned.
		return super.combineParams();
	}

}
