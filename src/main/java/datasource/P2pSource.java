/*
 * Contract implemented by the P2P engines and by the manager that forwards to them. It covers
 * setup and teardown, per-request size, cache and URL queries, data writing, playback hints and
 * notification listeners.
 */
package datasource;

import android.content.Context;

public interface P2pSource {

	int init(P2pConfig p2pConfig, Context context);
	int getFileSize(DataRequest dataRequest);
	int getBufferedSize(DataRequest dataRequest);
	String getPlayUrl(DataRequest dataRequest);
	int getCacheStatus(DataRequest dataRequest);
	String getVersion();
	int getHttpport();
	long writeData(DataRequest dataRequest, String orgUrl, byte[] data, long position, long size,
				   long[] newPosAndToRead, int[] errorAndCancel);
	void setPlayMode(DataRequest dataRequest, int type, boolean isPlay);
	void setPlaySpeed(int playSpeed);
	int startLog();
	int stopLog();
	void setNotifyListener(NotifyCallback p2pNotify);
	PlayerInfo2 getTaskInfo(DataRequest dataRequest);
    void setBitrate(DataRequest dataRequest, int moveRate);
	void start2(DataRequest dataRequest);
	void addNotifyListener(NotifyCallback p2pNotify);
    void removeNotifyListener(NotifyCallback p2pNotify);
	void unInit();

	/**
	 * Receives engine events as an id, an integer argument and a text detail.
	 */
	interface NotifyCallback {
		void onNotify(int id, int arg1, String info);
	}

	/**
	 * Settings passed to init. Defaults are empty strings, mode 0, priority -1, level 1 and no
	 * retries.
	 */
	class P2pConfig {
		public String userAgent = "";
		public String cookie = "";
		public int mode = 0;
		public int priority = -1;
		public String token = "";

		public int level = 1;
		public String region = "";

		public int retryCount = 0;
	}
}
