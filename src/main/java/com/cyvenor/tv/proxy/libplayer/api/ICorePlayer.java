/*
 * Contract for one video player instance. Callers init it, with or without an IPlayConfig, open a
 * URL or PlayerInfo or set a path, drive it with start, pause, seek and speed or quality switches,
 * and end with release or destroyAll. Events leave it two ways: EventListener objects added with
 * addListener, whose onEvent has the same shape as notifyEvent, and one typed listener per event
 * kind set through its own setter. Target-time callbacks combine both: positions are registered
 * with addPlayToTargetTime and reported to OnPlayToTargetTimeListener.
 */
package com.cyvenor.tv.proxy.libplayer.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.EndType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;
import com.cyvenor.tv.proxy.libplayer.model.QualitySourceInfo;
import com.cyvenor.tv.proxy.libplayer.model.TargetTimeBean;

public interface ICorePlayer {

	@Deprecated
	public void resetPlay();

	@Deprecated
	public void resetPlay(EndType endType);

    int getStartPosition();

    int getPlayerPt();

    String getLastIp();

    int getDuration();

    int getDurationMedia();

    boolean isHardware();

	/**
	 * Returns the bare PlayerType, whereas IPlayConfig.getPlayerType and
	 * ICorePlayerHelper.getPlayerType pair it with a Boolean.
	 */
	IPlayConfig.PlayerType getPlayerType();

    /**
     * 获取播放器已接收的字节数
     */
    long[] getPlayerRxBytes();

	void init(Context context);

	void destroyAll();

	void destroyAll(EndType endType);

	boolean isPlayerInited();

	void open(String url);

    /**
     * Three open overloads take a URL, a URL with a start time, or a PlayerInfo model.
     */
    void open(PlayerInfo playerInfo);

    void open(String url, int time);

	void addOnPlayToTargetTimeListener(EventListener.OnPlayToTargetTimeListener onPlayToTargetTimeListener);

	void rmOnPlayToTargetTimeListener(EventListener.OnPlayToTargetTimeListener onPlayToTargetTimeListener);

	/**
	 * 添加到指定时间监听
	 * @param time
	 * @param id
	 */
	void addPlayToTargetTime(int time, int id);

	void addPlayToTargetTime(TargetTimeBean targetTimeBean);

	/**
	 * 在某一个时间点删除一个监听
	 * @param time
	 */
	void rmPlayToTargetTime(int time);

	/**
	 * A registration can be removed by time alone, by time and id, or by the TargetTimeBean
	 * itself.
	 */
	void rmPlayToTargetTime(int time, int id);

	void rmPlayToTargetTime(TargetTimeBean targetTimeBean);

	void setVoiceRecordState(int state);

	void setParentView(ViewGroup parent);

	String getPath();

	void setVolume(float leftVolume, float rightVolume);

	void setVideoPath(String path);

	void setVideoPath(String path, int time);

	void start();

	void startByPreload();

	void pause();

	/**
	 * The EVENT_TYPE_SWITCH_QUALITY_* kinds in EventType name the stages such a switch can report.
	 */
	void switchQuality(QualitySourceInfo qualitySourceInfo);

	void switchSpeed(float speed);

	void forward(int second);

	void rewind(int second);

	void adjust(AdjustType adjustType);

	int getCurrentPosition();

	int getCurrentPositionUnSafe();

	void seekTo(int time);

	void addListener(EventListener eventListener);

	void rmListener(EventListener eventListener);

	boolean isPlaying();

	boolean isPrepared();

	boolean hasFirstFrame();

	/**
	 * Takes the same EventType and varargs shape that EventListener.onEvent receives.
	 */
	void notifyEvent(EventType eventType, Object... args);

	void setTouchControllerEnable(boolean touchControllerEnable);

	/**
	 * Two error setters coexist: OnErrorListener gets a String extra, OnErrorListenerV2 an int
	 * extra plus cdId and selfHandled.
	 */
	void setOnErrorListener(EventListener.OnErrorListener onErrorListener);

	void setOnErrorListenerV2(EventListener.OnErrorListenerV2 onErrorListenerV2);

	void setOnInfoListener(EventListener.OnInfoListener onInfoListener);

	void setOnBufferListener(EventListener.OnBufferListener onBufferListener);

	void setOnPreparedListener(EventListener.OnPreparedListener onPreparedListener);

	void setOnSeekCompleteListener(EventListener.OnSeekCompleteListener onSeekCompleteListener);

	void setOnCompletionListener(EventListener.OnCompletionListener onCompletionListener);

	void setOnVideoSizeChangedListener(EventListener.OnVideoSizeChangedListener onVideoSizeChangedListener);

	void setSurfaceHolderListener(EventListener.SurfaceHolderListener surfaceHolderListener);

	void setOnPauseListener(EventListener.OnPauseListener onPauseListener);

	void setOnStartListener(EventListener.OnStartListener onStartListener);

	void setOnSetDataSourceListener(EventListener.OnSetDataSourceListener onSetDataSourceListener);

	void setOnFirstFrameListener(EventListener.OnFirstFrameListener onFirstFrameListener);

	void release();

	void setWanosAudioEnable(boolean enable);

	boolean isWanosAudioReady();

	boolean isInPlaybackState();

	void setNeedDealAudioFocus(boolean isNeedDealAudioFocus);

	/**
	 * Separate from IPlayConfig.isUseP2p, which DefaultPlayConfig always answers false.
	 */
	boolean isUseP2p();

	boolean isTextureRender();

	void init(IPlayConfig config, Context context);

	IPlayConfig getPlayConfig();

	Bitmap getCurrentScreenShot(int maxHeight, int maxWidth);

	void setLiveMode(boolean isLiveMode);

	void setLiveReOpen();

	void setEnableSubtitle(boolean flag);
}
