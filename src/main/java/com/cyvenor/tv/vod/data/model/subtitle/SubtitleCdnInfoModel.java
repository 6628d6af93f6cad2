/*
 * Adds a SubtitleCdnInfoDataModel payload to BaseModel and appends its text to the base toString,
 * using an empty string when the payload is null.
 */
package com.cyvenor.tv.vod.data.model.subtitle;

import com.cyvenor.tv.vod.data.model.BaseModel;

public class SubtitleCdnInfoModel extends BaseModel {
	
	private SubtitleCdnInfoDataModel data;

	public SubtitleCdnInfoDataModel getData() {
		return data;
	}

	public void setData(SubtitleCdnInfoDataModel data) {
		this.data = data;
	}

	@Override
	public String toString() {
		String dataInfo = data == null ? "" : data.toString();
		return super.toString() + dataInfo;
	}

}
