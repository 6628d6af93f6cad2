/*
 * Carries the settings and status for one stream request handed to the P2P data source. The
 * constructor resets every field and stores the original URL. It derives a host path from that URL
 * and maps the caller's P2P type by the mode currently set on the manager singleton. That mode
 * must therefore be chosen before requests are built.
 */
package datasource;

import android.util.Log;

import java.net.URL;

public class DataRequest {

	private final int bufferLength = 40;

	public byte[] buffer;
	public String hostPath;
	public String filePath;
	public String domain;
	public int p2pType;
	public String referer;
	public String orgUrl;
	public String userId;
	public String deviceId;
	public String appVersion;
	public String playId;
	public String businessSuuid;
	public String suuid;
	public int statusCode;
	public int errorCode;
	public int retryCount;
	public int dataSize;
	public int flags;
	public long startTime;
	public int businessType;
	private int priority;
	private int timeout;
	private String extraInfo;

	public DataRequest(String hostName, int p2pType, String playId) {
		buffer = null;
		hostPath = null;
		filePath = null;
		domain = null;
		this.p2pType = 0;
		referer = null;
		userId = null;
		deviceId = null;
		appVersion = null;
		this.playId = null;
		businessSuuid = null;
		suuid = null;

		statusCode = 0;
		errorCode = 0;
		retryCount = 0;
		dataSize = 0;
		flags = 0;
		startTime = 0;
		businessType = 1;
		priority = -1;
		timeout = -1;

		extraInfo = null;

		this.orgUrl = hostName;
		parseOrgUrl(hostName);
		domain = "streamhost.example";
		buffer = new byte[bufferLength];

		// Mode 1 keeps the type as given. Other modes shift it up by one, so 0 becomes 1 and 1
		// becomes 2, and every other value, negatives included, becomes 3.
		if (1 == P2pManager2.getInstance().getP2pMode()) {
			this.p2pType = p2pType;
		} else {
			// 非新模式下类型值整体后移一位
			if (p2pType == 0) {
				this.p2pType = 1;
			} else if (p2pType == 1) {
				this.p2pType = 2;
			} else {
				this.p2pType = 3;
			}
		}

		referer = "";
		this.playId = playId;
	}

	private void parseOrgUrl(String hostName) {
		if (hostName == null) {
			return;
		}
		try {
			URL url = new URL(hostName);
			Log.d("parser_log", "parseOrgUrl orgUrl:" + hostName);
			Log.d("parser_log", "parseOrgUrl getPath():" + url.getPath());
			Log.d("parser_log", "parseOrgUrl getFile():" + url.getFile());
			Log.d("parser_log", "parseOrgUrl getQuery():" + url.getQuery());
			String mHostName = hostName.replace("?" + url.getQuery(), "");
			String[] split = url.getPath().split("/");
			String file = split[split.length - 1];
			int fileIndex = mHostName.lastIndexOf(file);
			// Cuts the file name out at its last occurrence and keeps any text that follows it.
			hostPath = mHostName.substring(0, fileIndex) + mHostName.substring(fileIndex + file.length());
			Log.d("parser_log", "parseOrgUrl mHostPath:" + hostPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getPriority() {
		return priority;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
}
