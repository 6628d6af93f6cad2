/*
 * Downloads a file over HTTP on a background thread into memory, caches the bytes together with
 * the task hash, and posts success to the callback through the given Handler. startTask stores the
 * hash in mCurHash as the current-task token. Each stage checks that token with isCurTask, so
 * cancelDownload or a newer startTask makes an older download stop reading and drop its result
 * without any callback. Failures retry by calling dealDownload again from dealDownloadFail.
 * onDownloadFail runs on the background thread, not through the Handler.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util2.IoUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

import log.Logger;

// 播放器下载文件类，用于下载mp4拖动点描述
public class FileDownloader {

	/**
	 * HTTP status treated as success; any other response code sends that code down the failure
	 * path.
	 */
	public static final int CODE_SUC = 200;

	// 下载回调接口
	public interface DownloadCallback {
		/**
		 * 下载成功
		 *
		 * @param isSmoothSwitch 是否是切片无缝切换
		 */
		void onDownloadSuc(boolean isSmoothSwitch, String hash, byte[] outBytes);

		/**
		 * 下载失败
		 */
		void onDownloadFail(int code, String err);
	}

	/**
	 * Pairs downloaded bytes with the hash of the task that produced them, so getSeekData can
	 * refuse data asked for under another hash.
	 */
	static class SeekDataInfo {
		public SeekDataInfo(byte[] seekBytes, String hash) {
			this.seekBytes = seekBytes;
			this.hash = hash;
		}

		byte[] seekBytes;
		String hash;
	}

	private SeekDataInfo mSeekData;
	private DownloadCallback mCallback;
	/**
	 * Thread that receives the success callback; the failure callback is not posted through it.
	 */
	private Handler mHandler;

	/**
	 * Total attempts per task, not extra retries: mRetryIndex starts at 0 and the third failure
	 * makes it 3, which ends retrying.
	 */
	private final int RETRY_COUNT = 3;
	private final int READ_TIMEOUT = 5000;
	private final int CONNECT_TIMEOUT = 5000;
	/**
	 * Chunk size for each read; cancellation is checked between chunks, so a cancelled task stops
	 * after at most one more chunk.
	 */
	private final int BUFFER_SIZE = 2048;

	private int mRetryIndex = 0;

	/**
	 * Token of the current task; null means no task. It is set on the caller's thread and read on
	 * the background thread.
	 */
	private String mCurHash;

	public static final String TAG = "FileDownloader";

	public FileDownloader(Handler handler, DownloadCallback callback) {
		this.mHandler = handler;
		this.mCallback = callback;
	}

	// 处理下载
	private void dealDownload(final boolean isSmoothSwitch,final String hash, String sourceUrl) {
		// A retry for a task that was cancelled or replaced in the meantime ends here, with no
		// callback.
		if (!isCurTask(hash)) {
			return;
		}

		boolean isDownloadSuc = false;
		int errCode = 0; // 错误码
		byte[] outBytes = null;
		BufferedInputStream bufferedinputstream = null;
		ByteArrayOutputStream arrayoutputstream = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(sourceUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			Logger.info(TAG, "-----> start http");
			int respCode = conn.getResponseCode();
			// errCode stays 0 if an exception is thrown before a response arrives; once it is set,
			// a later read failure reports that code, for example 200.
			errCode = respCode;
			if (respCode == CODE_SUC) { // http success
				bufferedinputstream = new BufferedInputStream(conn.getInputStream());
				byte[] arrays = new byte[BUFFER_SIZE];
				int len;
				arrayoutputstream = new ByteArrayOutputStream();
				while (isCurTask(hash)) {
					len = bufferedinputstream.read(arrays);
					if (len == -1) {
						break;
					}
					arrayoutputstream.write(arrays, 0, len);
				}
				// Also reached when the loop stops because the task was cancelled, which leaves
				// partial bytes; the isCurTask check after the finally block discards them before
				// they are cached.
				outBytes = arrayoutputstream.toByteArray();
				isDownloadSuc = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(bufferedinputstream);
			IoUtils.closeQuietly(arrayoutputstream);
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (!isCurTask(hash)) {
			return;
		}
		if (isDownloadSuc) {
			// 保存拖动点数据
			mSeekData = new SeekDataInfo(outBytes, hash);
			dealDownloadSuc(outBytes, isSmoothSwitch, hash);
		} else {
			dealDownloadFail(errCode, "", isSmoothSwitch, hash, sourceUrl);
		}
	}

	// 下载失败处理
	private void dealDownloadFail(int code, String err, boolean isSmoothSwitch, String hash, String sourceUrl) {
		// Trace: the first failure makes the index 1 and the second makes it 2, and both retry;
		// the third makes it 3 and reports the last code.
		mRetryIndex++;
		if (mRetryIndex >= RETRY_COUNT) {
			mCallback.onDownloadFail(code, err);
		} else {
			dealDownload(isSmoothSwitch,hash, sourceUrl);
		}
	}

	// 下载成功处理
	private void dealDownloadSuc(final byte[] outBytes, final boolean isSmoothSwitch,final String hash) {
		if (!isCurTask(hash)) {
			return;
		}

		// An empty body counts as a success in dealDownload and is cached, but neither callback
		// fires.
		if (mCallback == null || mHandler == null || outBytes == null || outBytes.length <= 0) {
			return;
		}
		// The hash is checked again on the Handler's thread because a cancel or new task can
		// happen between post and run.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (isCurTask(hash) && mCallback != null) {
					mCallback.onDownloadSuc(isSmoothSwitch, hash, outBytes);
				}
			}
		});
	}

	// 判断是不是当前任务
	private boolean isCurTask(String hash) {
		// A null hash never matches, and no hash matches after a cancel.
		return mCurHash != null && StringUtils.equals(mCurHash, hash);
	}

	// 取消下载
	public void cancelDownload() {
		if (mCurHash == null) {
			return;
		}
		Logger.info(TAG, "-----> cancelDownload,mCurHash:" + mCurHash);
		// Clearing the token makes an in-flight download stop reading and discard its result at
		// its next check.
		mCurHash = null;
		mSeekData = null;
	}

	// 获取拖动点数据
	public byte[] getSeekData(String hash) {
		if (mSeekData == null || hash == null || !StringUtils.equals(mSeekData.hash, hash)) {
			return null;
		} else {
			return mSeekData.seekBytes;
		}
	}

	// 启动下载任务
	public void startTask(final boolean isSmoothSwitch,final String hash, final String fileUrl) {
		// Cleared first so an older running task stops even when this call returns early for an
		// empty URL.
		mCurHash = null;
		if (StringUtils.isEmpty(fileUrl)) {
			return;
		}
		Logger.info(TAG, "-----> startTask,isSmoothSwitch:" + isSmoothSwitch +",hash:" + hash + ",fileUrl:" + fileUrl);
		mCurHash = hash;
		TaskExecutors.runInBackground(new Runnable() {
			@Override
			public void run() {
				// Reset at the start of each task's background run, before the first attempt.
				mRetryIndex = 0;
				dealDownload(isSmoothSwitch, hash, fileUrl);
			}
		});
	}


}
