/*
 * Rewrites media URLs onto a fixed host to form cache keys, detects m3u8 links by path suffix, and
 * finds the app's CPU ABI for native library loading. getKeyUrl picks one of two rewrite rules.
 * Both rules return the input unchanged if it cannot be parsed.
 */
package com.cyvenor.easydatasource.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class PublicUtil {

	/**
	 * 解析自有CDN
	 */
	private static String analyzePrivateCdn(String url, String from_type, String task_id) {
		try {
			URL url_obj = new URL(url);
			String path = url_obj.getPath();
			String scheme = url_obj.getProtocol();

			String new_url = null;

			if (isM3u8(url)) {
				new_url = scheme + "://media.example/origin.example/" + from_type + "_" + task_id + ".m3u8";

			} else {
				new_url = scheme + "://media.example" + path;
			}

			return new_url;

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * 解析其他CDN
	 */
	private static String analyzeOtherCdn(String url, String from_type, String task_id) {
		try {
			URL url_obj = new URL(url);

			String path = url_obj.getPath();
			String scheme = url_obj.getProtocol();
			String host = url_obj.getHost();

			String[] arrayPath = path.split("/");

			String new_url = null;

			if (isM3u8(url)) {
				new_url = scheme + "://media.example/" + host + "/" + from_type + "_" + task_id + ".m3u8";

			} else {
				// skip the first two path segments
				String file_path = "";
				// "/a/b/c/d.ts" splits to ["", a, b, c, d.ts], so starting at index 3 yields
				// "/c/d.ts".
				for (int i = 3; i < arrayPath.length; i++) {
					file_path += "/" + arrayPath[i];
				}

				new_url = scheme + "://media.example" + file_path;
			}

			return new_url;

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}

	public static String getKeyUrl(String url, String cdnType, String from_type, String task_id) {

		if (url == null) {
			return null;
		}

		// Only the exact string "1" selects the other-CDN rule. Null or any other type uses the
		// private rule.
		if ("1".equals(cdnType)) {

			return analyzeOtherCdn(url, from_type, task_id);
		}

		return analyzePrivateCdn(url, from_type, task_id);
	}

	public static String getKeyUrl(String from_type, String task_id) {
		return from_type + "_" + task_id;
	}

	/**
	 * Only null counts as unsupported, so an empty string passes.
	 */
	public static boolean notSupport(String dataSource) {

		if (dataSource == null) {
			return true;
		}

		return false;
	}

	/**
	 * 点播文件是否是m3u8类型的文件
	 * 
	 * @return 是否是m3u8类型文件
	 */
	public static boolean isM3u8(String url) {
		return PublicUtil.isSuffixFile(url, ".m3u8");
	}

	/**
	 * 判断一个url的文件是否为某个后缀文件
	 * 
	 * @param url url地址
	 * @param suffix 文件的后缀名
	 * @return 是否为该后缀文件
	 */
	public static boolean isSuffixFile(String url, String suffix) {
		boolean isSuffixFile = false;

		if (url != null && suffix != null) {
			try {
				URL m3u8Url = new URL(url.toLowerCase(Locale.US));
				isSuffixFile = m3u8Url.getPath().endsWith(suffix.toLowerCase(Locale.US));

			} catch (MalformedURLException e) {
				e.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return isSuffixFile;
	}

	public static String getPrimaryCpuAbi(Context context) {

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (context == null) {
					return android.os.Build.CPU_ABI;
				}
				ApplicationInfo applicationInfo = context.getApplicationInfo();
				// Reads the field named primaryCpuAbi by reflection. A blank value or any
				// exception falls through to Build.CPU_ABI, as do API levels below 21 and a null
				// context.
				Field field = applicationInfo.getClass().getDeclaredField("primaryCpuAbi");
				field.setAccessible(true);
				Object obj = field.get(applicationInfo);
				if (obj instanceof String) {
					String str = ((String) obj).trim();
					if (!"".equals(str)) {
						return (String) obj;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return android.os.Build.CPU_ABI;
	}

}
