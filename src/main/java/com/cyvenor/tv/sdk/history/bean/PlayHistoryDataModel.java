/*
 * Holds one play history result: the list of PlayHistoryModel records plus the sync,
 * lastRecondTime and hasNext values, all reached through plain accessors. The int fields default
 * to 0 and the list to null until set.
 */
package com.cyvenor.tv.sdk.history.bean;

import java.util.List;

public class PlayHistoryDataModel
{
	private int sync;

	private int lastRecondTime;

	private int hasNext;

	private List<PlayHistoryModel> playList;

	public int getLastRecondTime() {
		return lastRecondTime;
	}

	public void setLastRecondTime(int lastRecondTime) {
		this.lastRecondTime = lastRecondTime;
	}

	/**
	 * @return 是否需要分页查询 1 需要分页 0 不需要分页
	 */
	public int getHasNext() {
		return hasNext;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}

	public List<PlayHistoryModel> getPlayList() {
		return playList;
	}

	public void setPlayList(List<PlayHistoryModel> list) {
		this.playList = list;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}
}
