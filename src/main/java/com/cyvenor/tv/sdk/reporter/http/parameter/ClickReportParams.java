/*
 * Collects a click report's fields in the constructor. act "mclick" and bid "3.1.21" are always
 * put, each optional argument only when non-empty, and fpn/fpid are read from the InfoManager
 * singleton. Several arguments go to differently named keys: modelId to "mId", cp_name to "cpn",
 * content_name to "pname", content_id to "pid", action_id to "aid". combineParams puts act and bid
 * again, then adds the common fields.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.util2.StringUtils;
import app.util2.InfoManager;

public class ClickReportParams extends CommonReportParams {

	private final String verKey = "ver";
	private final String vposKey = "vpos";
	private final String hposKey = "hpos";
	private final String mdataKey = "mdata";
	private final String cidKey = "cid";
	private final String actKey = "act";
	private final String bidKey = "bid";
	private final String moduleIdKey = "mId";
	private final String moduleTypeKey = "mtype";
	private final String rcTypeKey = "rcType";
	private final String rcTagKey = "rcTag";
	private String cpidKey = "cpid";
	private String cpnKey = "cpn";
	private String pnameKey = "pname";
	private String pidKey = "pid";
	private String aidKey = "aid";
	private String jumpuriKey = "jumpuri";
	private String payKey = "pay";
	private String fpnKey = "fpn";
	private String fpidKey = "fpid";
	private static final String CLICK_VALUE = "mclick";
	private static final String BID_VALUE = "3.1.21";

	public ClickReportParams(String ver, String vpos, String hpos, String mdata, String cid, String rcType, String rcTag,
							 String modelId, String moduleType, String cp_id, String cp_name, String content_name,
							 String content_id, String action_id, String jumpuri, String pay) {
		// act and bid are set here so they are present even before combineParams runs.
		put(actKey, CLICK_VALUE);
		put(bidKey, BID_VALUE);
		// Empty arguments are left out entirely, unlike CommonReportParams.filterEmptyField, which
		// keeps the key with "".
		if (!StringUtils.isEmpty(ver)) {
			put(verKey, ver);
		}
		if (!StringUtils.isEmpty(vpos)) {
			put(vposKey, vpos);
		}
		if (!StringUtils.isEmpty(hpos)) {
			put(hposKey, hpos);
		}
		if (!StringUtils.isEmpty(mdata)) {
			put(mdataKey, mdata);
		}
		if (!StringUtils.isEmpty(cid)) {
			put(cidKey, cid);
		}
		if (!StringUtils.isEmpty(modelId)) {
			put(moduleIdKey, modelId);
		}
		if (!StringUtils.isEmpty(moduleType)) {
			put(moduleTypeKey, moduleType);
		}
		if (!StringUtils.isEmpty(rcType)) {
			put(rcTypeKey, rcType);
		}
		if (!StringUtils.isEmpty(rcTag)) {
			put(rcTagKey, rcTag);
		}

		if (!StringUtils.isEmpty(cp_id)) {
			put(cpidKey, cp_id);
		}

		if (!StringUtils.isEmpty(cp_name)) {
			put(cpnKey, cp_name);
		}

		if (!StringUtils.isEmpty(content_name)) {
			put(pnameKey, content_name);
		}

		if (!StringUtils.isEmpty(content_id)) {
			put(pidKey, content_id);
		}
		if (!StringUtils.isEmpty(action_id)) {
			put(aidKey, action_id);
		}

		if (!StringUtils.isEmpty(jumpuri)) {
			put(jumpuriKey, jumpuri);
		}

		if (!StringUtils.isEmpty(pay)) {
			put(payKey, pay);
		}

		// fpn and fpid are read once, when the object is built, so later changes in InfoManager
		// are not reflected. Each is omitted when the instance is null or the value is empty.
		String fpn = null;
		String fpid = null;
		InfoManager uiinfo = InfoManager.getInstance();
		if(null != uiinfo){
			fpn = uiinfo.getFpn();
			fpid = uiinfo.getFpid();
		}
		if (!StringUtils.isEmpty(fpn)) {
			put(fpnKey, fpn);
		}
		if (!StringUtils.isEmpty(fpid)) {
			put(fpidKey, fpid);
		}
	}

	/**
	 * act and bid survive super.combineParams because the common fields use neither key. The
	 * returned wrapper is this object.
	 */
	@Override
	public BaseParameterWrapper combineParams() {
		put(actKey, CLICK_VALUE);
		put(bidKey, BID_VALUE);
		return super.combineParams();
	}

}
