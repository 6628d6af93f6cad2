/*
 * Process-wide facade that picks one of three P2P engine singletons by mode number and forwards
 * the P2pSource calls to it. The engine is chosen only in init, and only when none is held, so a
 * mode set with setP2pMode takes effect after unInit followed by init. While no engine is held,
 * forwarding methods return -1, an empty string or null, or do nothing. A separate group of
 * mode-1-only calls goes straight to EasyDataSourceManager, keyed by the request's extra info
 * string, and in other modes returns 0 without effect.
 */
package datasource;

import log.Logger;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.easydatasource.EasyDataSourceManager;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;

import java.util.List;

public class P2pManager2 implements P2pSource {

	private static P2pManager2 instance = null;
	private int p2pMode = 0;
	private int defaultMode = 1;

	private P2pSource delegate = null;
	private OnEasyDataSourceCallBack callback = null;

	/**
	 * Holds the class lock so concurrent first calls create a single instance.
	 */
	private synchronized static void ensureInstance() {
		if (instance == null) {
			instance = new P2pManager2();
		}
	}

	/**
	 * Modes 0, 1 and 2 select the engines of the p2p, p2p2 and p2p3 packages. Any other value
	 * leaves the delegate as it was.
	 */
	private synchronized void switchP2p(int mode) {
		Logger.log("[ImgoP2pMgr ImgoP2P] switchP2p: " + mode);
		switch (mode) {
			case 0:
				delegate = p2p.P2pManager2.getInstance();
				break;
			case 1:
				delegate = p2p2.P2pManager2.getInstance();
				break;
			case 2:
				delegate = p2p3.P2pManager2.getInstance();
				break;
		}
	}

	public static P2pManager2 getInstance() {
		// The unlocked null check skips the lock once the instance exists.
		if (instance == null) {
			ensureInstance();
		}
		return instance;
	}

	private boolean isForceP2p() {
		return false;
	}

	public void setCallback(OnEasyDataSourceCallBack callback) {
		this.callback = callback;
	}

	public int setPlayerBuffer2(DataRequest request, int buffer) {
		// Returns -1 for a null request. Otherwise it returns 0, unless mode 1 lets the native
		// manager supply its own result.
		if (request == null) {
			return -1;
		}
		int ret = 0;
		if (getP2pMode() == 1) {
			ret = EasyDataSourceManager.instance().setPlayerBuffer(request.getExtraInfo(), buffer);
		}
		return ret;
	}

	public int setPlayerSuuid2(DataRequest request, String suuid) {
		if (request == null || TextUtils.isEmpty(suuid)) {
			return -1;
		}
		int ret = 0;
		if (getP2pMode() == 1) {
			ret = EasyDataSourceManager.instance().setPlayerSuuid(request.getExtraInfo(), suuid);
		}
		return ret;
	}

	public void setP2pMode(int p2pMode) {
		this.p2pMode = p2pMode;
	}

	@Override
	public PlayerInfo2 getTaskInfo(DataRequest dataRequest) {
		if (delegate == null) {
			return null;
		}
		return delegate.getTaskInfo(dataRequest);
	}

	@Override
	public int getBufferedSize(DataRequest dataRequest) {
		if (delegate == null) {
			return -1;
		}
		return delegate.getBufferedSize(dataRequest);
	}

	@Override
	public String getPlayUrl(DataRequest dataRequest) {
		if (delegate == null) {
			return "";
		}
		return delegate.getPlayUrl(dataRequest);
	}

	@Override
	public long writeData(DataRequest dataRequest, String orgUrl, byte data[], long offset,
						  long size, long toRead[], int errorAndCancel[]) {
		// Reads the field once, so a concurrent unInit that clears it cannot cause a null
		// dereference between the check and the call.
		P2pSource source = delegate;
		if (source == null) {
			return -1;
		}
		return source.writeData(dataRequest, orgUrl, data, offset, size, toRead, errorAndCancel);
	}

	@Override
	public void addNotifyListener(NotifyCallback p2pNotify) {
		if (delegate == null) {
			return;
		}
		delegate.addNotifyListener(p2pNotify);
	}

	@Override
	public synchronized int init(P2pConfig p2pConfig, Context context) {
		// Refuses with -1 until setCallback has supplied a callback. An existing delegate is kept
		// and only the mode is logged.
		if (getCallback() == null) {
			return -1;
		}
		if (delegate == null) {
			switchP2p(getP2pMode());
		} else {
			Log.d("vendor_p2p", "getSwitchP2p() = " + getP2pMode());
		}

		return delegate.init(p2pConfig, context);
	}

	@Override
	public void start2(DataRequest dataRequest) {
		if (delegate == null) {
			return;
		}
		// Mode 1 always starts the request. Mode 0 starts it only when forced, and isForceP2p here
		// always returns false. All other modes start it.
		if (getP2pMode() == 1) {
			delegate.start2(dataRequest);
		} else if (getP2pMode() == 0) {
			if (isForceP2p()) {
				delegate.start2(dataRequest);
			}
		} else {
			delegate.start2(dataRequest);
		}
	}

	@Override
	public int getHttpport() {
		if (delegate == null) {
			return -1;
		}
		return delegate.getHttpport();
	}

	@Override
	public String getVersion() {
		if (delegate == null) {
			return "";
		}
		return delegate.getVersion();
	}

	@Override
	public void removeNotifyListener(NotifyCallback p2pNotify) {
		if (delegate == null) {
			return;
		}
		delegate.removeNotifyListener(p2pNotify);
	}

	@Override
	public int getCacheStatus(DataRequest dataRequest) {
		if (delegate == null) {
			return -1;
		}
		return delegate.getCacheStatus(dataRequest);
	}

	@Override
	public void setPlayMode(DataRequest dataRequest, int type, boolean isPlay) {
		if (delegate == null || dataRequest == null) {
			return;
		}
		delegate.setPlayMode(dataRequest, type, isPlay);
	}

	@Override
	public void setBitrate(DataRequest dataRequest, int moveRate) {
		if (delegate == null) {
			return;
		}
		delegate.setBitrate(dataRequest, moveRate);
	}

	@Override
	public void setNotifyListener(NotifyCallback p2pNotify) {
		if (delegate == null) {
			return;
		}
		delegate.setNotifyListener(p2pNotify);
	}

	@Override
	public synchronized int getFileSize(DataRequest dataRequest) {
		if (delegate == null) {
			return -1;
		}
		return delegate.getFileSize(dataRequest);
	}

	public void reportHosts(String url, List ips, boolean isReport) {
		if (!TextUtils.isEmpty(url) && (ips != null) && ips.size() > 0) {
			getP2pMode();
		}
	}

	public void setHttpsReportEnabled(boolean isEnable) {
		if (getP2pMode() == 1) {
			EasyDataSourceManager.instance().enableHttpsReport(isEnable);
		}
	}

	public void setLogCallbackEnabled(boolean isEnable) {
		if (getP2pMode() == 1) {
			EasyDataSourceManager.instance().enableLogCallback(isEnable);
		}
	}

	public int getDefaultMode() {
		return defaultMode;
	}

	@Override
	public void setPlaySpeed(int playSpeed) {
		if (delegate == null) {
			return;
		}
		delegate.setPlaySpeed(playSpeed);
	}

	@Override
	public int startLog() {
		if (delegate == null) {
			return -1;
		}
		return delegate.startLog();
	}

	@Override
	public int stopLog() {
		if (delegate == null) {
			return -1;
		}
		return delegate.stopLog();
	}

	public OnEasyDataSourceCallBack getCallback() {
		return callback;
	}

	public int getP2pMode() {
		return p2pMode;
	}

	@Override
	public synchronized void unInit() {
		if (delegate == null) {
			return;
		}
		// The notify listener is cleared while the delegate is still set, because
		// setNotifyListener returns early once it is null. Clearing the callback makes init return
		// -1 until setCallback is called again.
		delegate.unInit();
		setNotifyListener(null);
		setCallback(null);
		if (delegate != null) {
			delegate = null;
		}
	}

	public int setBusinessSuuid2(DataRequest request, String businessSuuid) {
		if (request == null || TextUtils.isEmpty(businessSuuid)) {
			return -1;
		}
		int ret = 0;
		// The value is stored on the request only in mode 1, so other modes leave the request
		// unchanged.
		if (getP2pMode() == 1) {
			request.businessSuuid = businessSuuid;
			ret = EasyDataSourceManager.instance().setBusinessSuuid(request.getExtraInfo(),
					businessSuuid);
		}
		return ret;
	}

	public int setBusinessType2(DataRequest request, int type) {
		if (request == null) {
			return -1;
		}
		int ret = 0;
		if (getP2pMode() == 1) {
			request.businessType = type;
			ret = EasyDataSourceManager.instance().setBusinessType(request.getExtraInfo(), type);
		}
		return ret;
	}

	public int setGlobalConfig2(String config) {
		if (getP2pMode() == 1) {
			return EasyDataSourceManager.instance().setGlobalConfig(config);
		}
		return 0;
	}

	public void setLogLevel2(int level) {
		// Levels of zero or below are ignored.
		if (getP2pMode() == 1 && level > 0) {
			EasyDataSourceManager.instance().setLogLevel(level);
		}
	}

}
