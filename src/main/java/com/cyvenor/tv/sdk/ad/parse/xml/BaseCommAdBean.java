/*
 * Holds one ad entry's id, style, duration and fixed flag; id and time can be set only from this
 * package, while style and fixed are public.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

public class BaseCommAdBean {
	private final int FIXED_TRUE = 1;

	private int fixed;

	private String adstyle;

	private int id;

	private int time;

	public String getAdstyle() {
		return adstyle;
	}

	/**
	 * 返回 time 减去5后的时间,最小为0
	 */
	public int getFReqTime() {
		// For example, time 12 gives 7, and time 3 gives 0.
		return time - 5 < 0 ? 0 : time - 5;
	}

	public int getId() {
		return id;
	}

	public int getTime() {
		return time;
	}

	public boolean isFixed() {
		// Only the stored value 1 counts as fixed; 0 or any other number reads as false.
		return fixed == FIXED_TRUE;
	}

	public void setAdstyle(String adstyle) {
		this.adstyle = adstyle;
	}

	public void setFixed(int fixed) {
		this.fixed = fixed;
	}

	void setId(int id) {
		this.id = id;
	}

	void setTime(int time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "BaseCommAdBean{" +
				"id=" + id +
				", time=" + time +
				", fixed=" + fixed +
				", adstyle=" + adstyle +
				'}';
	}
}
