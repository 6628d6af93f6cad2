/*
 * Request parameters built around a library tag id, which is always put. Page index, page size and
 * next index are added only when non-empty, using the public key constants, and the shared fields
 * follow from OverseaBaseParameter.
 */
package com.cyvenor.tv.oversea.http.parameter;

import android.text.TextUtils;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

/**
 * Description:获取分类Tag内容
 */
public class MinotroMediaParameter extends OverseaBaseParameter {

	private static final String TAG = "MinotroTagParameter";
	public static final String KEY_PAGE_INDEX = "page_index";
	public static final String KEY_PAGE_SIZE = "page_size";
	public static final String KEY_NEXT_INDEX = "next_index";
	private String mLibraryTagId;
	private String mPageIndex;
	private String mPageSize;
	private String mNextIndex;

	/**
	 * The argument order is pageIndex then pageSize, the reverse of ChannelModulesParameter and
	 * StaticModulesDataParameter.
	 */
	public MinotroMediaParameter(String libraryTagId, String pageIndex, String pageSize, String nextIndex) {
		mLibraryTagId = libraryTagId;
		mPageIndex = pageIndex;
		mPageSize = pageSize;
		mNextIndex = nextIndex;
	}

	@Override
	public BaseParameterWrapper combineParams() {
		// Put unconditionally; only the paging keys are skipped when empty.
		put("library_tag_id", mLibraryTagId);
		if (!TextUtils.isEmpty(mPageIndex)) {
			put(KEY_PAGE_INDEX, mPageIndex);
		}
		if (!TextUtils.isEmpty(mPageSize)) {
			put(KEY_PAGE_SIZE, mPageSize);
		}
		if (!TextUtils.isEmpty(mNextIndex)) {
			put(KEY_NEXT_INDEX, mNextIndex);
		}
		return super.combineParams();
	}


}
