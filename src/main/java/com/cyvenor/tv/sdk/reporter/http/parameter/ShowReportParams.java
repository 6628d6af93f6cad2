/*
 * Collects a show report's fields in the constructor, parallel to ClickReportParams, with act
 * "mshow" and the same bid "3.1.21". Only non-empty arguments are put, and fpn/fpid come from
 * InfoManager at construction time. It does not override combineParams, so the inherited method
 * adds the common fields without putting act and bid again. The keys here are "rctype"/"rctag",
 * lower-case, where the click report uses "rcType"/"rcTag".
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import app.util2.StringUtils;
import app.util2.InfoManager;

public class ShowReportParams extends CommonReportParams {

	private String rVerKey = "ver";
	private String bidKey = "bid";
	private String actKey = "act";
	private String vPosKey = "vpos";
	private String mDataKey = "mdata";
	private String mHposKey = "hpos";
	private String cidKey = "cid";
	private String rctypeKey = "rctype";
	private String rctagKey = "rctag";
	private String mIdKey = "mId";
	private String mtypeKey = "mtype";
	private String cpidKey = "cpid";
	private String cpnKey = "cpn";
	private String fpnKey = "fpn";
	private String fpidKey = "fpid";
	private static final String ACT_VALUE = "mshow";
	private static final String BID_VALUE = "3.1.21";

	/**
	 * The order of the puts does not follow the arguments: hpos is put after cpn.
	 */
	public ShowReportParams(String ver, String vpos, String hpos, String mdata, String cid, String rctype, String rctag,
			String mId, String mtype, String cpid, String cpn) {
		put(actKey, ACT_VALUE);
		put(bidKey, BID_VALUE);

		if (!StringUtils.isEmpty(ver)) {
			put(rVerKey, ver);
		}
		if (!StringUtils.isEmpty(vpos)) {
			put(vPosKey, vpos);
		}
		if (!StringUtils.isEmpty(mdata)) {
			put(mDataKey, mdata);
		}
		if (!StringUtils.isEmpty(cid)) {
			put(cidKey, cid);
		}
		if (!StringUtils.isEmpty(rctype)) {
			put(rctypeKey, rctype);
		}
		if (!StringUtils.isEmpty(rctag)) {
			put(rctagKey, rctag);
		}
		if (!StringUtils.isEmpty(mId)) {
			put(mIdKey, mId);
		}
		if (!StringUtils.isEmpty(mtype)) {
			put(mtypeKey, mtype);
		}
		if (!StringUtils.isEmpty(cpid)) {
			put(cpidKey, cpid);
		}
		if (!StringUtils.isEmpty(cpn)) {
			put(cpnKey, cpn);
		}

		if (!StringUtils.isEmpty(hpos)) {
			put(mHposKey, hpos);
		}

		if (!StringUtils.isEmpty(hpos)) {
			put(mHposKey, hpos);
		}
		
		// fpn and fpid are read once here and each is skipped when InfoManager is null or the
		// value is empty.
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

}
