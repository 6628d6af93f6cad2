/*
 * Builds device report parameters. Common fields come first, then fixed bid "3.1.32" and act "on",
 * chip, CPU, SDK version, device type and profile from DeviceInfo, and the caller-supplied tamp.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.util2.DeviceInfo;

public class DeviceInfoParams extends CommonReportParams {
	private static final String FIELD_BID = "bid";
	private static final String FIELD_ACT = "act";
	private static final String FIELD_DCTP = "dctp";
	private static final String FIELD_CHIP = "chip";
	private static final String FIELD_SDK_VER = "sdkver";
	private static final String FIELD_CPU = "cpu";
	private static final String FIELD_PROFILE = "profile";
	private static final String FIELD_TAMP = "tamp";

	private String tamp;

	private static final String VALUE_BID = "3.1.32";
	private static final String VALUE_ACT = "on";

	/**
	 * tamp is stored as given and later put without filtering.
	 */
	public DeviceInfoParams(String tamp) {
		this.tamp = tamp;
	}

	/**
	 * Runs super first, so these keys are added after the common ones.
	 */
	@Override
	public BaseParameterWrapper combineParams() {
		super.combineParams();
		put(FIELD_BID, VALUE_BID);
		put(FIELD_ACT, VALUE_ACT);
		put(FIELD_DCTP, DeviceInfo.getDeviceType());
		put(FIELD_CHIP, DeviceInfo.getChip());
		put(FIELD_SDK_VER, DeviceInfo.getSdkVersion());
		put(FIELD_CPU, DeviceInfo.getCpu());
		put(FIELD_PROFILE, DeviceInfo.getProfile());
		put(FIELD_TAMP, tamp);
		return this;
	}

}
