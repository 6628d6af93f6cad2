/*
 * User-center reply with no fields of its own, only those inherited from UserCenterBaseBean.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class UniCardsListBean extends UserCenterBaseBean {
}
