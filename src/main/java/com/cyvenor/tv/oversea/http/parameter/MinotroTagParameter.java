/*
 * Request parameters that always put one library_store_id, then append the shared fields from
 * OverseaBaseParameter.
 */
package com.cyvenor.tv.oversea.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class MinotroTagParameter extends OverseaBaseParameter {

	private static final String TAG = "MinotroTagParameter";
	private String mLibraryStoreId;

	public MinotroTagParameter(String libraryStoreId) {
		mLibraryStoreId = libraryStoreId;
	}

	@Override
	public BaseParameterWrapper combineParams() {
		put("library_store_id", mLibraryStoreId);
		return super.combineParams();
	}

}
