/*
 * Supplies the fields shared by the report parameter classes shown: timestamp, session id, device
 * identity and hardware/software details, network type, user role and VIP flag, app version,
 * license, action source, abt, package name and src. The subclasses shown call super.combineParams
 * and then add their own keys, while ClickReportParams puts its act and bid before the call.
 * Values are read live on every call, so combining twice reflects the state at that moment.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import app.report.UrlHelper;

public class CommonReportParams extends BaseParameterWrapper {

	private static final String FIELD_TIME = "time";
	private static final String FIELD_SESSION_ID = "sessionid";
	protected static final String FIELD_DID = "did";
	private static final String FIELD_UUID = "uuid";
	private static final String FIELD_NET = "net";
	private static final String FIELD_ABT = "abt";
	private static final String FIELD_IS_DEBUG = "isdebug";
	private static final String FIELD_UVIP = "uvip";
	private static final String FIELD_OT = "ot";
	private static final String FIELD_MF = "mf";
	private static final String FIELD_MOD = "mod";
	private static final String FIELD_SVER = "sver";
	private static final String FIELD_OS_VER = "osver";
	private static final String FIELD_AVER = "aver";
	private static final String FIELD_LICS = "lics";
	private static final String FIELD_PACKAGE = "package";
	private static final String FIELD_ACTION_SOURCE_ID = "asid";
	private static final String FIELD_SRC = "src";

	/**
	 * isdebug and uvip are sent as ints 0/1, while ot uses the strings "1"/"2".
	 */
	private static final int VALUE_FALSE = 0;
	private static final int VALUE_TRUE = 1;
	private static final String VALUE_OT_NORMAL = "1";
	private static final String VALUE_OT_CHILDREN = "2";

	/**
	 * String fields that go through filterEmptyField are always put, with "" in place of empty
	 * values. net, asid, abt, package and src are put exactly as returned.
	 */
	@Override
	public BaseParameterWrapper combineParams() {
		put(FIELD_TIME, filterEmptyField(UrlHelper.getCurrentTimestamp()));
		put(FIELD_SESSION_ID, filterEmptyField(ServerSideConfigs.getSessionId()));
		put(FIELD_DID, filterEmptyField(DeviceInfo.getDid()));
		put(FIELD_UUID, filterEmptyField(UserPayManager.getInstance().getUuidOrMac()));
		put(FIELD_NET,
				NetworkUtils.getNetworkType2(AppContextHolder.getAppContext()));
		put(FIELD_IS_DEBUG, VALUE_FALSE);
		put(FIELD_MF, filterEmptyField(DeviceInfo.getManufacturer()));
		put(FIELD_MOD, filterEmptyField(DeviceInfo.getModel()));
		put(FIELD_SVER, filterEmptyField(DeviceInfo.getSoftVersion()));
		// ot is "1" only when the role code equals "default". Any other code, including null,
		// gives "2".
		put(FIELD_OT, "default".equals(UserPayManager.getInstance().getRoleCode()) ? VALUE_OT_NORMAL : VALUE_OT_CHILDREN);
		put(FIELD_OS_VER, filterEmptyField(DeviceInfo.getOsVersion(AppContextHolder.getAppContext())));
		put(FIELD_AVER, filterEmptyField(ServerSideConfigs.getAppVerName()));
		put(FIELD_LICS, filterEmptyField(ServerSideConfigs.getLicense()));
		put(FIELD_ACTION_SOURCE_ID, ServerSideConfigs.getActionSourceId());
		// uvip is 1 only when isAllVip is true, otherwise 0.
		put(FIELD_UVIP, UserPayManager.getInstance().isAllVip() ? VALUE_TRUE : VALUE_FALSE);
		put(FIELD_ABT, ServerSideConfigs.getAbt());
		put(FIELD_PACKAGE, AppUtils.getPackageName(AppContextHolder
				.getAppContext()));
		put(FIELD_SRC, DeviceInfo.getSrc());
		return this;
	}

	/**
	 * Anything StringUtils.isEmpty reports as empty becomes "", so the key is still put with an
	 * empty value instead of the original.
	 */
	protected String filterEmptyField(String filed) {
		return StringUtils.isEmpty(filed) ? "" : filed;
	}
}
