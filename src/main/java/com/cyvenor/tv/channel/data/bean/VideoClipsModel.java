/*
 * Holds three values, plId, pageSize and clipId, each null until set. pageSize is stored as a
 * String rather than a number, and nothing here checks it.
 */
package com.cyvenor.tv.channel.data.bean;

public class VideoClipsModel {
	private String mPlId;
	private String mPageSize;
	private String mClipId;
	public String getClipId() {
		return mClipId;
	}
	public String getPageSize() {
		return mPageSize;
	}
	public String getPlId() {
		return mPlId;
	}
	public void setClipId(String mClipId) {
		this.mClipId = mClipId;
	}
	public void setPageSize(String mPageSize) {
		this.mPageSize = mPageSize;
	}
	public void setPlId(String mPlId) {
		this.mPlId = mPlId;
	}

}
