package com.cyvenor.tv.sdk.usercenter.database.bean;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the USER table, which SdkUserCenterDbProvider serves: the user info columns as stored.
 */
@DatabaseTable(tableName = "USER")
public class AllUserInfoBean extends UserInfo {
}
