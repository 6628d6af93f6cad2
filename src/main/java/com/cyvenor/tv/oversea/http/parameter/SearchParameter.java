/*
 * Search request parameters. The search key is always put; type id, page index, page size and next
 * index are added only when non-empty, then OverseaBaseParameter appends the shared fields.
 */
package com.cyvenor.tv.oversea.http.parameter;

import android.text.TextUtils;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

/**
 * Description:搜索接口
 */
public class SearchParameter extends OverseaBaseParameter {

	/**
	 * Public keys, so that callers can refer to the same names that this class writes.
	 */
	public static final String KEY_SEARCH_KEY = "search_key";
	public static final String KEY_UNI_TYPE_ID = "uni_type_id";
	public static final String KEY_PAGE_INDEX = "page_index";
	public static final String KEY_PAGE_SIZE = "page_size";
	public static final String KEY_NEXT_INDEX = "next_index";
	private static final String TAG = "SearchParameter";
	private String mSearchKey;
	private String mUniTypeId;
	private String mPageIndex;
	private String mPageSize;
	private String mNextIndex;

	/**
	 * The argument order is searchKey, uniTypeId, pageIndex, pageSize, nextIndex; pageIndex comes
	 * before pageSize here.
	 */
	public SearchParameter(String searchKey, String uniTypeId, String pageIndex, String pageSize, String nextIndex) {
		mSearchKey = searchKey;
		mUniTypeId = uniTypeId;
		mPageIndex = pageIndex;
		mPageSize = pageSize;
		mNextIndex = nextIndex;
	}

	@Override
	public BaseParameterWrapper combineParams() {
		// Put even when empty; only the optional keys below are filtered.
		put(KEY_SEARCH_KEY, mSearchKey);
		if (!TextUtils.isEmpty(mUniTypeId)) {
			put(KEY_UNI_TYPE_ID, mUniTypeId);
		}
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
