/*
 * Shared constants for the router table formats and launch modes, plus the list of provider class
 * names that ClassRouter reads. init must store that list before ClassRouter is first created.
 */
package com.cyvenor.tv.lib.jumper.util;

import java.util.List;

/**
 * 公共常量<br>
 */
public class CommonConstants {

	/**
	 * 路由表中包名/类名相关分隔符
	 */
	public static final String SPLITS = "/";
	public static final String POINT = ".";
	/**
	 * Separates the three parts of a MethodRouter key: URI, class name and method name.
	 */
	public static final String NAME_SPLITS = "##";

	/**
	 * 路由表中类名相对应方法
	 */
	public static final String METHOD_GET_JURI_NAMES = "getJUriNames";
	public static final String METHOD_GET_JMETHOD_NAMES = "getJMethodNames";

	/**
	 * 跳转方式
	 */
	public static final int LAUNCH_MODE_FOR_BROADCAST = 0;
	public static final int LAUNCH_MODE_FOR_ACTION = 1;
	public static final int LAUNCH_MODE_FOR_URI = 2;
	public static final int LAUNCH_MODE_FOR_CLASS = 3;
	public static final int LAUNCH_MODE_FOR_PKG_NAME = 4;
	public static final int LAUNCH_MODE_FOR_COMMON_ACTION = 5;
	// 所有参数放在key中
	public static final String BURROW_PARAMS_NAME = "key";
	/**
	 * 提供路由表的类名列表
	 */
	private static List<String> mClassNames;

	public static void init(List<String> names){
		mClassNames = names;
	}

	public static List<String> getClassNames() {
		return mClassNames;
	}
}
