/*
 * Maps user-center navigation requests to router page paths and opens them. Each goto method
 * passes one of the path constants, built as prefix plus slash plus page, to
 * ClassRouter.getInstance().open together with the caller's params and context, so the router
 * decides which screen answers the path. The personal-center and feedback methods differ: the
 * first uses the application context and no params, and the feedback method hands off to OSJumper
 * on the OS channel. No state is kept; every member is static.
 */
package com.cyvenor.tv.sdk.usercenter.jump;

import android.content.Context;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.lib.jumper.common.OSJumper;
import com.cyvenor.tv.lib.jumper.router.ClassRouter;

import app.util2.AppContextHolder;
import app.util2.AppUtils;

import app.jump4.PageJumpParams;

import log.Logger;

/**
 * jumper跳转工具
 *
 */
public class JumperUtil {
	/* package */ static final String PKG_NAME_PRE = "com.cyvenor.tv.jumper";
	/* package */ static final String CLASS_NAME = "ActionNames$$JUMPER";

    public static final String KEY_ACTIONSOURCEID = "&actionSourceId=";
    public static final String KEY_V_CLASS_ID = "&vclassId="; //二级栏目
    public static final String URI_TVAPP = "mgtvintl://overseapersonalcenter/home?from=";
    public static final String VALUE_MIN_TAB_CLASSID = "55"; //"我的"频道id

    public static final String PAGE_OTT_CHANNEL_PRE = "channel";
    public static final String PATH_CHANNEL_HOME = "home";
    public static final String PATH_VIP_MSG = "vipmsg";
    /**
     * Resolves to channel/vipmsg.
     */
    public static final String PAGE_VIP_MSG = PAGE_OTT_CHANNEL_PRE + "/" + PATH_VIP_MSG;

    /**
     * Same value, ottfeedback/feedback_s1, as PAGE_OTT_FEEDBACK_S1_PAGE below; gotoFeedBackPage
     * uses this one.
     */
    public static final String PAGE_FEEDBACK_S1_PAGE = "ottfeedback/feedback_s1";
    public static final String PAGE_PAY_OTT_PAY = "pay/qrcodepay";
	public static final String PAGE_PAY_OTT_COMMON_PAY = "pay/commonpay";

	public static final String PAGE_OTT_USER_PRE = "user";
	public static final String PAGE_OTT_BIND_PHONE = "user/bindphone";
	public static final String PAGE_OTT_USER_PURCHASE = "user/purchase";
	public static final String PAGE_OTT_USER_VIP_CARD_EXCHANGE = "user/vipcardexchange";
	public static final String PAGE_OTT_USER_TICKET_REMAIN = "user/ticketremain";
	public static final String PAGE_OTT_USER_TICKET_RECORD = "user/ticketrecord";
	public static final String PAGE_OTT_USER_LOGIN = "user/login";
	public static final String PAGE_OTT_USER_MACHINE_CARD_BIND = "user/machinecardbind";

	public static final String PAGE_OTT_TVAPP_PRE = "app";
	public static final String PAGE_OTT_FEEDBACK_PRE = "ottfeedback";
	public static final String PAGE_OTT_PAY_PRE = "pay";

	public static final String PAGE_OTT_FEEDBACK_S1_PAGE = PAGE_OTT_FEEDBACK_PRE + "/feedback_s1";

	public static final String PAGE_OTT_USERPAY_APP_PRE = "userpayapp";
	/**
	 * Resolves to userpayapp/userinfo; the role route below resolves to userpayapp/selectRole.
	 */
	public static final String PAGE_OTT_USER_INFO = PAGE_OTT_USERPAY_APP_PRE + "/userinfo";
	public static final String PAGE_OTT_USER_SELECT_ROLE = PAGE_OTT_USERPAY_APP_PRE + "/selectRole";


	public static final String PAGE_OVERSEA_PERSONAL_CENTER_PRE = "overseapersonalcenter";
	/**
	 * Resolves to overseapersonalcenter/home, the same host and path that URI_TVAPP carries.
	 */
	public static final String PAGE_OVERSEA_PERSONAL_CENTER = PAGE_OVERSEA_PERSONAL_CENTER_PRE + "/home";


	/**
	 * 跳转绑定手机页面
	 * @param pageJumpParams
	 * @param context
	 */
	public static void gotoUserBindPhone(PageJumpParams pageJumpParams, Context context) {
		ClassRouter.getInstance().open(PAGE_OTT_BIND_PHONE, pageJumpParams, context);
	}
	/**
	 * 跳转登录页面
	 * @param userLoginJumpParams
	 * @param context
	 */
	public static void gotoUserLogin(UserLoginJumpParams userLoginJumpParams,  Context context) {
		// UserLoginJumpParams is a PageJumpParams, so it goes through the same open signature as
		// the other pages while carrying from, the success target and the role code.
		ClassRouter.getInstance().open(PAGE_OTT_USER_LOGIN, userLoginJumpParams, context);
	}

	/**
	 * 跳转海外个人中心
	 * @param from
	 */
	public static void gotoMyChannel(String from) {
		 String tvAppUri = URI_TVAPP + from + KEY_ACTIONSOURCEID + ServerSideConfigs.getActionSourceId();

		 Logger.info("---> gotoMyChannel, uri: " + tvAppUri);
		 // Uses null params and the application context, so the caller does not have to supply an
		 // Activity.
		 ClassRouter.getInstance().open(PAGE_OVERSEA_PERSONAL_CENTER, null, AppContextHolder.getAppContext());
	}
	public static void gotoFeedBackPage(Context context) {
		// The OS channel hands off to OSJumper; any other channel opens the feedback_s1 route with
		// a new empty PageJumpParams, since this method takes no params.
		if(AppUtils.isOsChannel()) {
			OSJumper.gotoFeedBackPage(context);
		} else if(AppUtils.isPartnerChannel()) {
			ClassRouter.getInstance().open(JumperUtil.PAGE_FEEDBACK_S1_PAGE, new PageJumpParams(), context);
		} else {
			ClassRouter.getInstance().open(JumperUtil.PAGE_FEEDBACK_S1_PAGE, new PageJumpParams(), context);
		}
	}
	public static void gotoUserVipCardExchange(PageJumpParams pageJumpParams, Context context) {
		ClassRouter.getInstance().open(JumperUtil.PAGE_OTT_USER_VIP_CARD_EXCHANGE, pageJumpParams, context);
	}
	public static void gotoUserPurchase(PageJumpParams pageJumpParams, Context context) {
		ClassRouter.getInstance().open(JumperUtil.PAGE_OTT_USER_PURCHASE, pageJumpParams, context);
	}
	public static void gotoUserTicketRemain(PageJumpParams pageJumpParams, Context context) {
		ClassRouter.getInstance().open(JumperUtil.PAGE_OTT_USER_TICKET_REMAIN, pageJumpParams, context);
	}
	public static void gotoUserTicketRecord(PageJumpParams pageJumpParams, Context context) {
		ClassRouter.getInstance().open(JumperUtil.PAGE_OTT_USER_TICKET_RECORD, pageJumpParams, context);
	}
	public static void gotoUserInfo(PageJumpParams pageJumpParams, Context context) {
		ClassRouter.getInstance().open(JumperUtil.PAGE_OTT_USER_INFO, pageJumpParams, context);
	}
	/**
	 * Opens the user/machinecardbind route.
	 */
	public static void gotoUserCynoTixBind(PageJumpParams pageJumpParams, Context context) {
		ClassRouter.getInstance().open(JumperUtil.PAGE_OTT_USER_MACHINE_CARD_BIND, pageJumpParams, context);
	}
	public static void gotoSelectRole(PageJumpParams pageJumpParams, Context context) {
		ClassRouter.getInstance().open(JumperUtil.PAGE_OTT_USER_SELECT_ROLE, pageJumpParams, context);
	}

}
