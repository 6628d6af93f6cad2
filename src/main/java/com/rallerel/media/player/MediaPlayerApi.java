package com.rallerel.media.player;

import android.media.AudioAttributes;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.IMediaDataSource;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * Player contract shared by playback backends. AndroidMediaPlayer sends PlayerState ordinals as
 * info extras, so reordering the enum changes those values.
 */
public interface MediaPlayerApi {

	/** 播放器状态 */
	enum PlayerState {
		/** 空闲 */
		MP_STATE_IDLE,
		/** 已初始化 */
		MP_STATE_INITIALIZED,
		/** 异步准备中 */
		MP_STATE_ASYNC_PREPARING,
		/** 准备完成 */
		MP_STATE_PREPARED,
		/** 开始播放 */
		MP_STATE_STARTED,
		/** 暂停播放 */
		MP_STATE_PAUSED,
		/** 播放结束 */
		MP_STATE_COMPLETED,
		/** 停止 */
		MP_STATE_STOPPED,
		/** 播放错误 */
		MP_STATE_ERROR,
		/** 已经释放 */
		MP_STATE_END
	}

	/**
	 * Register a callback to be invoked when the media source is ready for
	 * playback.
	 * 
	 * @param listener
	 *            the callback that will be run
	 */
	void setOnPreparedListener(PreparedListener listener);

	/**
	 * Register a callback to be invoked when the end of a media source has been
	 * reached during playback.
	 * 
	 * @param listener
	 *            the callback that will be run
	 */
	void setOnCompletionListener(CompletionListener listener);

	/**
	 * Register a callback to be invoked when the status of a network stream's
	 * buffer has changed.
	 * 
	 * @param listener
	 *            the callback that will be run.
	 */
	void setOnBufferingUpdateListener(BufferingUpdateListener listener);

	/**
	 * Register a callback to be invoked when a seek operation has been
	 * completed.
	 * 
	 * @param listener
	 *            the callback that will be run
	 */
	void setOnSeekCompleteListener(SeekCompleteListener listener);

	/**
	 * Register a callback to be invoked when the video size is known or
	 * updated.
	 * 
	 * @param listener
	 *            the callback that will be run
	 */
	void setOnVideoSizeChangedListener(VideoSizeChangedListener listener);

	/**
	 * Register a callback to be invoked when an error has happened during an
	 * asynchronous operation.
	 * 
	 * @param listener
	 *            the callback that will be run
	 */
	void setOnErrorListener(ErrorListener listener);

	/**
	 * Register a callback to be invoked when an buffer timeout
	 * @param listener the callback that will be run
	 */
	void setOnBufferingTimeoutListener(BufferingTimeoutListener listener);

	/**
	 * Register a callback to be invoked when an info/warning is available.
	 * 
	 * @param listener
	 *            the callback that will be run
	 */
	void setOnInfoListener(InfoListener listener);

	/** 字符串信息监听 */
	void setOnInfoStringListener(InfoStringListener listener);

	/**
	 * 流数据监听器
	 * @param listener
	 */
	void setOnStreamInfoListener(StreamInfoListener listener);

	/**
	 * 原始数据源处理监听
	 * @param listener
	 */
	void setOnSourceFlowHandledListener(SourceFlowHandledListener listener);

	/**
	 * 流媒体网络请求处理监听
	 * @param listener
	 */
	void setOnSourceNetHandledListener(SourceNetHandledListener listener);

	/**
	 * 事件监听，监听播放过程中的各种事件
	 * @param listener
	 */
	void setOnPlayerEventListener(PlayerEventListener listener);

	/**
	 * 自动切换源实现
	 * @param listener
	 */
	void setOnSwitchSourceListener(SwitchSourceListener listener);

	/**
	 * 无缝切换源监听
	 * @param listener
	 */
	void setOnSmoothSwitchSourceListener(SmoothSwitchSourceListener listener);

	/**
	 * 源清晰度自动切换监听
	 * @param listener
	 */
	void setOnLoopSwitchSourceListener(LoopSwitchSourceListener listener);

	/**
	 * drm信息回调接口
	 * @param listener
	 */
	void setOnDrmListener(DrmListener listener);

	/**
	 * getframe获取来数据回调接口
	 * @param listener
	 */
	void setOnGetFrameImageListener(GetFrameImageListener listener);

	/**
	 * 录制回调
	 * @param listener
	 */
	 void setOnRecordVideoListener(RecordVideoListener listener);

	/**
	 * Sets the data source as a content Uri.
	 * 
	 * @param url
	 *            the URL of the video stream.
	 * 
	 * @throws IOException
	 */
	void setDataSource(String url) throws IOException;

	/**
	 * Prepares the player for playback, asynchronously. After setting the datasource
	 * and display and preparedAsync , you can
	 * call start() to start the playback.
	 * 
	 * @throws IllegalStateException
	 *             if it is called in an invalid state
	 */
	void prepareAsync();

	/**
	 * Starts or resumes playback. If playback had previously been paused,
	 * playback will continue from where it was paused. If playback had been
	 * stopped, or never started before, playback will start at the beginning.
	 * 
	 * @throws IllegalStateException
	 *             if it is called in an invalid state
	 */
	void start();

	/**
	 * Pauses playback. Call start() to resume.
	 * 
	 * @throws IllegalStateException
	 *             if the internal player engine has not been initialized.
	 */
	void pause();

	/**
	 * Stops playback after playback has been stopped or paused.
	 * 
	 * @throws IllegalStateException
	 *             if the player haven't been prepared.
	 */
	void stop();

	/**
	 * 设置预览视频流
	 * 
	 * @param sh
	 *            用于预览视频流的SurfaceHolder对象
	 */
	void setDisplay(SurfaceHolder sh);

	/**
	 * 设置视频输出的Surface
	 */
	void setSurface(Surface surface);

	/**
	 * showpath selects an output path; AndroidMediaPlayer ignores it and uses setSurface(Surface).
	 */
	void setSurface(Surface surface, int showpath);

	/**
	 * showpath selects an output path; AndroidMediaPlayer ignores it and uses
	 * setDisplay(SurfaceHolder).
	 */
	void setDisplay(SurfaceHolder sh, int showpath);

	/**
	 * 设定播放器音量
	 * 
	 * @param leftVolume
	 *            左声道音量
	 * @param rightVolume
	 *            右声道音量
	 */
	void setVolume(float leftVolume, float rightVolume);

	/**
	 * 从指定的位置开始播放，精度是毫秒级别
	 * 
	 * @param msec
	 *            开始位置
	 */
	void seekTo(long msec);

	/**
	 * 释放内部播放引擎和资源。在调用这个函数之后，内部播放器引擎会变为非法状态。再也不能调用内部播放器对象
	 */
	void release();

	/**
	 * 重置播放器到未初始化状态
	 */
	void reset();

	/**
	 * 获取视频文件的时长
	 * 
	 * @return 视频的时长，以毫秒为单位
	 */
	long getDuration();

	/**
	 * 获得当前播放位置
	 * 
	 * @return 播放位置信息，以毫秒为单位
	 */
	long getCurrentPosition();

	/**
	 * 获得播放速度
	 * @return 播放速度
	 */
	float getPlaybackSpeed();

	/**
	 * 设置播放速率
	 * @param speed 播放速率
	 */
	void setPlaybackSpeed(float speed);

	/**
	 * 判断播放器是否正在播放
	 * 
	 * @return 播放器是否正在播放
	 */
	boolean isPlaying();

	/**
	 * 获得预览状态下的高
	 * 
	 * @return 高度信息
	 */
	int getVideoHeight();

	/**
	 * 获得预览状态下的宽
	 * 
	 * @return 宽度信息
	 */
	int getVideoWidth();

	/**
	 * 获得视频采样宽高比的分子
	 * 
	 * @return 采样宽高比的分子
	 */
	int getVideoSarNum();

	/**
	 * 获得视频采样宽高比的分母
	 * 
	 * @return 采样宽高比的分母
	 */
	int getVideoSarDen();

	/**
	 * 视频的像素宽高比
	 *
	 * @return 视频的像素宽高比
	 */
	int getVideoParNum();

	/**
	 * Denominator of the pixel aspect ratio. AndroidMediaPlayer returns 0 for both numerator and
	 * denominator.
	 */
	int getVideoParDen();

	/**
	 * 视频显示宽高比
	 *
	 * @return 视频显示宽高比
	 */
	int getVideoDarNum();

	/**
	 * Denominator of the display aspect ratio. AndroidMediaPlayer returns 0 for both parts, so
	 * callers must not divide by it unchecked.
	 */
	int getVideoDarDen();

	/**
	 *判断是否MediaCodec软解模式
	 */

	boolean isMediaCodecSWRender();

	/**
	 * 获得视频使用的缓存的百分比
	 * 
	 * @return 使用的缓存的百分比
	 */
	int getBufferedPercentage();

	/**
	 * 设置自定义数据源
	 * @param mediaDataSource 数据提供接口
	 */
	void setDataSource(IMediaDataSource mediaDataSource);
	/**
	 * Separate from getBufferedPercentage(); AndroidMediaPlayer always returns 0 here.
	 */
	int getBufferingPercent();
	/**
	 * Buffered position in milliseconds; AndroidMediaPlayer always returns 0.
	 */
	long getBufferedPositionMs();
	/**
	 * 设置Audio流（如: AudioManager.STREAM_MUSIC）
	 * @param streamtype
	 */
	void setAudioStreamType(int streamtype);
	void setScreenOnWhilePlaying(boolean screenOn);

	String getLogTag();

	/**
	 * AndroidMediaPlayer implements this as an empty method.
	 */
	void switchVideoSource(String moviedata, int headerfirst, int headersecond, int otherflag);
	/**
	 * AndroidMediaPlayer returns 0 without switching.
	 */
	int smoothSwitchVideoSource(IMGTVMediaDataSource dataSource, String moviedata, int headerfirst, int headersecond,
								int otherflag, int retryflag, String mCdnUrl);

	/**
	 * AndroidMediaPlayer returns 0 without switching.
	 */
	int smoothSwitchVideoSource(String urls, int timeoutMs, int retryCount, int otherflag, int checkCode, String source);

	/**
	 * AndroidMediaPlayer returns 0 without switching.
	 */
	int loopSwitchVideoSource(String urls, int timeoutMs, int retryCount, int checkCode);

	/**
	 * AndroidMediaPlayer applies this only on API 21 and later.
	 */
	void setAudioAttributes(AudioAttributes audioAttributes);

	/**播放器状态接口*/
	interface PreparedListener {
		void onPrepared(MediaPlayerApi mp);
	}

	interface CompletionListener {
		/**
		 * AndroidMediaPlayer always passes 0 for both source types.
		 */
		void onCompletion(MediaPlayerApi mp, int mainSrcType, int subSrcType);
	}

	interface StreamInfoListener{
		void onStreamInfo(MediaPlayerApi mp, int what , Bundle extra);
	}

	/**
	 * Takes stream info as events; every onStreamInfo call reaches onStreamInfoEvent unchanged.
	 */
	interface StreamInfoListenerEx extends StreamInfoListener {
		void onStreamInfoEvent(MediaPlayerApi mp, int event, Bundle bundle);

		@Override
		default void onStreamInfo(MediaPlayerApi mp, int what, Bundle extra) {
			onStreamInfoEvent(mp, what, extra);
		}
	}

	interface SourceFlowHandledListener{
		void onSourceFlowHandled(MediaPlayerApi mp, int sourcetype , Bundle extra);
	}

	interface SourceNetHandledListener{
		void onSourceNetHandled(MediaPlayerApi mp, int sourcetype, Bundle extra);
		boolean onSourceNetIntercept(MediaPlayerApi mp, int sourcetype, Bundle extra);
	}

	interface PlayerEventListener{
		void onPlayerEvent(MediaPlayerApi mp, int what , Bundle extra);
	}

	interface BufferingUpdateListener {
		void onBufferingUpdate(MediaPlayerApi mp, int percent);
	}

	interface SeekCompleteListener {
		/**
		 * AndroidMediaPlayer always passes 0 for both source types.
		 */
		void onSeekComplete(MediaPlayerApi mp, int mainSrcType, int subSrcType);
	}

	interface VideoSizeChangedListener {
		/**
		 * AndroidMediaPlayer passes 1 and 1, so width and height need no sample-ratio scaling.
		 */
		void onVideoSizeChanged(MediaPlayerApi mp, int width, int height, int sar_num, int sar_den);
	}

	interface ErrorListener {
		/**
		 * With AndroidMediaPlayer the result goes back to MediaPlayer; false makes it follow up
		 * with a completion callback.
		 */
		boolean onError(MediaPlayerApi mp, int what, int extra);
	}

	interface BufferingTimeoutListener {
		boolean onBufferingTimeout(MediaPlayerApi mp, int timerType, int source);
	}

	interface InfoListener {
		/**
		 * AndroidMediaPlayer also reports start and pause here as what 2830, with the PlayerState
		 * ordinal as extra.
		 */
		boolean onInfo(MediaPlayerApi mp, int what, int extra);
	}

	interface InfoStringListener {
		boolean onInfoString(MediaPlayerApi mp, int what, String extra);
	}

	interface SwitchSourceListener{
		void onSwitchBegin(MediaPlayerApi mpc, String url, int what, int extra);
		void onSwitchFailed(MediaPlayerApi mpc, String url, int what, int extra);
		void onSwitchSuccess(MediaPlayerApi mpc, String url, int what, int extra);
	}

	interface SmoothSwitchSourceListener{
		void onSmoothSwitchSourceInfo(MediaPlayerApi mpc, int what, int from, String url);
		void onSmoothSwitchSourceFailed(MediaPlayerApi mpc, int what, int from, String url);
		void onSmoothSwitchSourceComplete(MediaPlayerApi mpc, int what, int from, String url);
	}

	interface LoopSwitchSourceListener{
		void onLoopSwitchBegin(MediaPlayerApi mpc, String url, int what, int from);
		void onLoopSwitchSuccess(MediaPlayerApi mpc, String url, int what, int from);
		void onLoopSwitchFailed(MediaPlayerApi mpc, String url, int what, int from);
	}

	interface DrmListener{
		/**
		 * PSSH entries keyed by DRM system UUID.
		 */
		void onPssh(Map<UUID, MgtvDrmUtils.PSSH> streamPsshHashMap);
		void onKeyData(byte[] keyData);
	}

	interface GetFrameImageListener{
		/**
		 * uid matches the result to its frame request, and ret is the result code.
		 */
		void onFrame(MediaPlayerApi mpc, int uid, int ret);
		void onFrameWithPath(MediaPlayerApi mpc, int uid, int ret, String path);
	}

	/**
	 * Events that the player core raises itself: errors and DRM failures.
	 */
	interface EventListener extends ErrorListener, BufferingTimeoutListener {
	}

	/** Player state changes; nothing is reported through it yet. */
	interface StateListener {
	}

	/** Player notifications; nothing is reported through it yet. */
	interface NotifyListener {
	}

	interface RecordVideoListener{
		/**
		 * uid matches the callback to its recording, and ret is the result code.
		 */
		void onRecordStart(MediaPlayerApi mpc, int uid, int ret);
		void onRecordStop(MediaPlayerApi mpc, int uid, int ret);
	}


}
