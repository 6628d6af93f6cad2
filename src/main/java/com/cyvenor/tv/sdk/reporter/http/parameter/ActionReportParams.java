/*
 * Builds action report parameters. The builder captures act, pos and value, and combineParams adds
 * them, a fixed bid and the session id (as guid) on top of the common fields. Because
 * super.combineParams runs first, these puts come after the shared fields.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class ActionReportParams extends CommonReportParams {

	protected static final String FIELD_ACT = "act";
	private static final String FIELD_GUID = "guid";
	private static final String FIELD_SUUID = "suuid";
	private static final String FIELD_POS = "pos";
	private static final String FIELD_VALUE = "value";
	private static final String FIELD_BID = "bid";

	private final String VALUE_BID = "3.5.5.5";
	private String act;
	private String pos;
	private String value;
	private String suuid;

	/**
	 * There is no setter for suuid, so built params always carry a null suuid.
	 */
	public static class ActionReportParamsBuilder {
		private String action;
		private String pos;
		private String value;
		private String suuid;

		public ActionReportParamsBuilder setAction(String action) {
			this.action = action;
			return this;
		}

		public ActionReportParamsBuilder setPos(String pos) {
			this.pos = pos;
			return this;
		}

		public ActionReportParamsBuilder setValue(String value) {
			this.value = value;
			return this;
		}

		public ActionReportParams build() {
			ActionReportParams params = new ActionReportParams();
			params.act = this.action;
			params.pos = this.pos;
			params.suuid = this.suuid;
			params.value = this.value;
			return params;
		}
	}

	/**
	 * Both guid and the inherited sessionid are filled from ServerSideConfigs.getSessionId.
	 */
	@Override
	public BaseParameterWrapper combineParams() {
		super.combineParams();
		put(FIELD_ACT, act);
		put(FIELD_POS, pos);
		put(FIELD_SUUID, suuid);
		put(FIELD_VALUE, value);
		put(FIELD_BID, VALUE_BID);
		put(FIELD_GUID, ServerSideConfigs.getSessionId());
		return this;
	}
}
