/*
 * Request parameters for the static data of one module. The module id is always put; page size,
 * page index and next index are added only when non-empty, then the shared fields follow. The
 * setters allow one instance to be reused across pages.
 */
package com.cyvenor.tv.oversea.http.parameter;

import android.text.TextUtils;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class StaticModulesDataParameter extends OverseaBaseParameter {

	private static final String TAG = "StaticModulesDataParameter";
	private String mModuleId;
	private String mPageSize;
	private String mPageIndex;
	private String mNextIndex;

	/**
	 * The argument order is pageSize then pageIndex, the same as ChannelModulesParameter.
	 */
	public StaticModulesDataParameter(String moduleId, String pageSize, String pageIndex, String nextIndex) {
		mModuleId = moduleId;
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

	public void setModuleId(String mModuleId) {
		this.mModuleId = mModuleId;
	}

	@Override
	public BaseParameterWrapper combineParams() {
		// Put unconditionally, unlike the paging keys below.
		put("module_id", mModuleId);
		if (!TextUtils.isEmpty(mPageSize)) {
			put("page_size", mPageSize);
		}
		if (!TextUtils.isEmpty(mPageIndex)) {
			put("page_index", mPageIndex);
		}
		if (!TextUtils.isEmpty(mNextIndex)) {
			put("next_index", mNextIndex);
		}
		return super.combineParams();
	}
}
