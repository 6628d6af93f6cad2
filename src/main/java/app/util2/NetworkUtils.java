/*
 * Answers connectivity questions for an Android device: whether the active network is up, which
 * kind of link it is, the local address on eth0 or wlan0, and whether hosts or HTTP endpoints can
 * be reached. Reachability first pings hosts through a shell process and, when every ping fails,
 * falls back to HTTP requests through isServerAvailable. Both probes block and throw if called on
 * the main thread. When the app.server system property is set, every default host and URL is taken
 * from it instead of the built-in lists.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import log.Logger;

public abstract class NetworkUtils {
	// 设置了系统属性 app.server（如 http://127.0.0.1:8080/）时，检测的主机与地址都换成它
	private static final String SERVER = System.getProperty("app.server");

	private static final String[] dnsServers = SERVER == null ? new String[] { "114.114.114.114", "233.5.5.5","180.76.76.76" }
			: new String[] { Uri.parse(SERVER).getHost() };

	/**
	 * SERVER is joined to the path with no separator, so its value must end in a slash for the URL
	 * to be well formed.
	 */
	private static final String[] serverUrls = SERVER == null ? new String[] {
			"http://timecheck.example/v1/start/getSysTime",
			"http://timecheck2.example/v1/start/getSysTime",
			"http://timecheck3.example/v1/start/getSysTime" } : new String[] { SERVER + "inott/start/getSysTime" };

	/**
	 * Returns the active network only when it is both available and connected; a missing service
	 * or any exception also yields null.
	 */
	public static NetworkInfo getActiveNetworkInfo2(Context context) {
		NetworkInfo activeInfo = null;
		try {
		    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			activeInfo = connMgr.getActiveNetworkInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		if ((activeInfo != null) && (activeInfo.isAvailable()) && (activeInfo.isConnected())) {
			return activeInfo;
		}
		return null;
	}

	public static String getLocalIpAddress() {
		try {
			// Walks interfaces in enumeration order and returns the first non-loopback address of
			// eth0 or wlan0; the "::" test drops compressed IPv6 forms such as fe80::1. Returns an
			// empty string when none matches or enumeration fails.
			for (Enumeration en = NetworkInterface.getNetworkInterfaces();
					en.hasMoreElements();) {
				NetworkInterface intf = (NetworkInterface) en.nextElement();
				if ((intf.getName().toLowerCase().equals("eth0")) ||
                		(intf.getName().toLowerCase().equals("wlan0"))) {
					for (Enumeration<InetAddress> enumIpAddr = intf
							.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();

						if (!inetAddress.isLoopbackAddress()) {
							String ip = inetAddress.getHostAddress();
							if (!ip.contains("::")) {
								return ip;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * Codes by priority: connected ethernet 5, then Wi-Fi 1, then mobile by radio type; anything
	 * else, including no connection or an exception, is 0.
	 */
	public static int getNetworkType2(Context context) {
		try {
		    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ethernetNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((ethernetNetInfo != null) && (ethernetNetInfo.isConnected())) {
                return 5;
            }
			if ((wifiNetInfo != null) && (wifiNetInfo.isConnected())) {
				return 1;
			}
			if ((mobileNetInfo != null) && (mobileNetInfo.isConnected())) {
				TelephonyManager telManager = (TelephonyManager) context.getSystemService("phone");
				int netType = telManager.getNetworkType();
				switch (netType) {
					// Older radio types such as GPRS and EDGE map to 4, the HSPA, UMTS and EVDO
					// family to 2, LTE to 3 and NR to 6; unknown types give 0.
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_GPRS:
						return 4;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						return 2;
					case TelephonyManager.NETWORK_TYPE_LTE:
						return 3;
					case TelephonyManager.NETWORK_TYPE_NR:
						return 6;
					default:
						return 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static String getNetworkTypeName(Context context)
	{
		String netType = "";
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No active network makes getActiveNetworkInfo return null, and the resulting
			// exception yields "-"; any type other than Wi-Fi, mobile included, is reported as
			// "wired".
			if (connectivityManager
					.getActiveNetworkInfo()
					.getTypeName()
					.toLowerCase(Locale.getDefault())
					.equals("wifi")) {
				netType = "wifi";
			}
			else {
				netType = "wired";
			}
		}
		catch (Exception e) {
			netType = "-";
		}

		return netType;
	}

	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info != null;
	}

	public static boolean pingDnsServers() {
		return pingHosts(dnsServers);
	}

	public static boolean pingHosts(String[] pingHosts) {
		// A null or empty list falls back to the default DNS hosts.
		if ((pingHosts == null) ||  pingHosts.length <= 0 ){
			pingHosts = dnsServers;
		}
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			throw new RuntimeException("it's illegal in main thread!");
		}

		boolean connFlag = false;
		String realCmd = null;
		Process process = null;
		for (int i = 0; i < pingHosts.length; i++) {
			int packages = 1;
			int timeout = 3;
			// Each host gets one packet with a 3 second deadline, e.g. "ping -c 1 -w 3 host"; exit
			// status 0 counts as reachable and ends the loop.
			realCmd = new StringBuffer().append("ping -c ").append(packages)
					.append(" -w ").append(timeout).append(" ").append(pingHosts[i])
					.toString();
			try {
				process = Runtime.getRuntime().exec(realCmd);

				if (process == null) {
					Logger.error("NetWorkUtils", "ping fail:process is null.");
					connFlag = false;
					continue;
				}

				int status = process.waitFor();
				if (status == 0) {
					connFlag = true;
					Logger.info("NetWorkUtils", "exec cmd success:" + realCmd);
				} else {
					Logger.error("NetWorkUtils", "exec cmd fail:" + realCmd);
					connFlag = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				connFlag = false;
				continue;
			} finally {
				// The process is destroyed after each attempt whether it succeeded or not.
				if (process != null) {
					process.destroy();
				}
			}
			if (connFlag) {
				return true;
			}
		}

		// 所有 ping 都失败时，再用 HTTP 请求检测
		String testWebsite = SERVER == null ? "http://www.baidu.com" : SERVER + "inott/start/getSysTime";
		// Without app.server the fallback checks a public website, otherwise the server's time
		// endpoint; null params and method mean a plain GET.
		return isServerAvailable(new String[] { testWebsite },null, null);
	}

	/**
	 * Joins entries as key=value pairs separated by &, URL-encoding only values in UTF-8 and
	 * turning null values into empty strings; e.g. {q: "a b"} gives "q=a+b". Order follows HashMap
	 * iteration, and a null or empty map returns null.
	 */
	private static String buildQuery(HashMap<String, String> params) {
		if ((params != null) && (params.size() > 0)) {
			StringBuilder str = new StringBuilder();
			Set set = params.entrySet();

			Iterator i = set.iterator();
			while (i.hasNext()) {
				try {
					Map.Entry entry = (Map.Entry)i.next();
		            Object key = entry.getKey();
		            Object val = entry.getValue();
		            if (val == null) {
		              val = "";
		            }

		            str.append(key.toString()).append("=").append(URLEncoder.encode(val.toString(), "UTF-8"));
		            if (i.hasNext()) {
		              str.append("&");
		            }
				}
		        catch (UnsupportedEncodingException e) {
		              e.printStackTrace();
		        }
			}
			return str.toString();
		}
	      return null;
      }

	/**
	 * Tries URLs in order and returns true at the first HTTP 200; a null or empty array means the
	 * default time-check URLs, and empty entries are skipped.
	 */
	public static boolean isServerAvailable(String[] checkServerArray,
			HashMap params, String method) {
		boolean isConnOk = false;

		if (checkServerArray == null || checkServerArray.length <= 0) {
			checkServerArray = serverUrls;
		}
		String realCmd = null;
		HttpURLConnection connection = null;
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			throw new RuntimeException("it's illegal in main thread!");
		}

		for (int i = 0; i < checkServerArray.length; i++) {
			try {
				Logger.info("NetWorkUtils", "isServerAvailable url = "
						+ checkServerArray[i]);
				if (!StringUtils.isEmpty(checkServerArray[i])) {
					URL url = new URL(checkServerArray[i]);
					connection = (HttpURLConnection) url.openConnection();
					if (StringUtils.isEmpty(method)) {
						connection.setRequestMethod("GET");
					} else {
						// The method name is upper-cased, and null or empty means GET.
						connection.setRequestMethod(method.toUpperCase());
					}
					// A body is written only for POST with a non-empty parameter map, as the
					// form-style string from buildQuery.
					if ("POST".equalsIgnoreCase(method)) {
						String postData = buildQuery(params);
						if (postData != null) {
							connection.setDoOutput(true);
							PrintWriter out = new PrintWriter(connection
									.getOutputStream());
							out.write(postData);
							out.flush();
							out.close();
						}

					}
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);

					int code = connection.getResponseCode();
					// Only status 200 counts; any other code, even another 2xx, or an exception
					// counts as failure and moves on to the next URL.
					if (code == 200) {
						isConnOk = true;
						Logger.info("NetWorkUtils",
								"isServerAvailable success url = "
										+ checkServerArray[i]);
					} else {
						isConnOk = false;
						Logger.info("NetWorkUtils",
								"isServerAvailable failure url = "
										+ checkServerArray[i]);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				isConnOk = false;
			} finally {
				// Each attempt's connection is disconnected before the next URL is tried.
				if (connection != null) {
					connection.disconnect();
				}
			}
			if (isConnOk) {
				return true;
			}
		}
		return isConnOk;
	}
}
