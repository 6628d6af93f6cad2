/*
 * Mutable bean for one video item on a channel page, usable as a JumpTarget: the jump id, jump
 * kind, child id and name come straight from stored fields. Everything else is plain get and set,
 * apart from getFpos, which turns the int sortNo into text. Strings are null and sortNo is 0 until
 * set.
 */
package com.cyvenor.tv.channel.data.bean;

import com.cyvenor.tv.channel.jump.model.JumpTarget;

public class ChannelVideoModel implements JumpTarget {

	private String assetId;
	private String childId;
	private String cornerType;
	private String filter;
    /**
     * Read back only through getFpa; toString leaves it out.
     */
    private String fpa;
	private String imgHUrl;
	private String imgHVUrl;
	private String jumpId;
	private String jumpKind;

	private String name;
	private String ottImgUrl;

	/**
	 * Kept separate from ottImgUrl, and nothing here falls back from one to the other. toString
	 * prints only ottImgUrl.
	 */
	private String ottImgUrl1;
	private String ottJumpUrl;
	private String ottTitle;
	private String rightCorner;
	/**
	 * Source of getFpos as well as getSortNo.
	 */
	private int sortNo;
	private String tvChannelId;
	private String tvosVImgUrl;
	private String updateInfo;
	private String videoUrl;

	/**
	 * cid, timeLineDateTime and autoPlayVideoId are held only for their getters and are not
	 * printed by toString.
	 */
	private String cid;

	private String timeLineDateTime;

	private String autoPlayVideoId;

	private String subName;

	/**
	 * Any object a caller chooses to attach. The class never reads it, and toString skips it.
	 */
	private Object tag;

    public String getAssetId() {
        return assetId;
    }

	public String getAutoPlayVideoId() {
		return autoPlayVideoId;
	}

	/**
	 * Part of JumpTarget. Returns childId exactly as set, null included, with no fallback to
	 * assetId or jumpId.
	 */
	@Override
    public String getChildId() {
        return childId;
    }

	public String getCid() {
		return cid;
	}

	public String getCornerType() {
        return cornerType;
    }

    public String getFilter() {
        return filter;
	}

    public String getFpa() {
        return fpa;
    }

    /**
     * Always returns a number as text, since sortNo is an int. A sortNo of 3 gives "3" and an
     * unset sortNo gives "0", whereas TagModel returns an empty string for its unset value.
     */
    public String getFpos() {
        return String.valueOf(getSortNo());
    }

	public String getImgHUrl() {
		return imgHUrl;
	}

	public String getImgHVUrl() {
		return imgHVUrl;
	}

	@Override
    public String getJumpId() {
        return jumpId;
    }

	/**
	 * Returns the stored text as set, so the kind can differ from item to item, unlike TagModel's
	 * fixed value.
	 */
	@Override
    public String getJumpKind() {
        return jumpKind;
    }

	@Override
    public String getName() {
		return name;
	}

	public String getOttImgUrl() {
        return ottImgUrl;
    }

    public String getOttImgUrl1() {
		return ottImgUrl1;
	}

	public String getOttJumpUrl() {
		return ottJumpUrl;
	}

	public String getOttTitle() {
		return ottTitle;
	}

	public String getRightCorner() {
		return rightCorner;
	}

	public int getSortNo() {
		return sortNo;
	}

	public String getSubName() {
		return subName;
	}

	public Object getTag() {
		return tag;
	}

	public String getTimeLineDateTime() {
		return timeLineDateTime;
	}

	public String getTvChannelId() {
		return tvChannelId;
	}

	public String getTvosVImgUrl() {
		return tvosVImgUrl;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

	public void setAutoPlayVideoId(String autoPlayVideoId) {
		this.autoPlayVideoId = autoPlayVideoId;
	}

	public void setChildId(String childId) {
        this.childId = childId;
    }

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCornerType(String cornerType) {
        this.cornerType = cornerType;
    }

    public void setFilter(String filter) {
        this.filter = filter;
	}

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

	public void setImgHUrl(String imgHUrl) {
		this.imgHUrl = imgHUrl;
	}

	public void setImgHVUrl(String imgHVUrl) {
		this.imgHVUrl = imgHVUrl;
	}

	public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

	public void setJumpKind(String jumpKind) {
        this.jumpKind = jumpKind;
    }

	public void setName(String name) {
		this.name = name;
	}

	public void setOttImgUrl(String ottImgUrl) {
        this.ottImgUrl = ottImgUrl;
    }

    public void setOttImgUrl1(String ottImgUrl1) {
		this.ottImgUrl1 = ottImgUrl1;
	}

	public void setOttJumpUrl(String ottJumpUrl) {
		this.ottJumpUrl = ottJumpUrl;
	}

	public void setOttTitle(String ottTitle) {
		this.ottTitle = ottTitle;
	}

	public void setRightCorner(String rightCorner) {
		this.rightCorner = rightCorner;
	}

	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setTimeLineDateTime(String timeLineDateTime) {
		this.timeLineDateTime = timeLineDateTime;
	}

	public void setTvChannelId(String tvChannelId) {
		this.tvChannelId = tvChannelId;
	}

	public void setTvosVImgUrl(String tvosVImgUrl) {
		this.tvosVImgUrl = tvosVImgUrl;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	@Override
	public String toString() {
		// Prints most fields by name, with null fields printed as null. fpa, ottImgUrl1, cid,
		// timeLineDateTime, autoPlayVideoId and tag are left out.
		return "ChannelVideoModel [ assetId = " + assetId + ", childId = " + childId
				+ ", cornerType = " + cornerType + ", filter = " + filter + ", imgHUrl = " + imgHUrl
				+ ", imgHVUrl = " + imgHVUrl + ", jumpId = " + jumpId + ", jumpKind = "
				+ jumpKind + ", name = " + name + ", ottImgUrl = " + ottImgUrl + ", ottJumpUrl = "
				+ ottJumpUrl + ", ottTitle = " + ottTitle + ", rightCorner = " + rightCorner
				+ ", sortNo = " + sortNo + ", subName = " + subName + ", tvChannelId = " + tvChannelId
				+ ", tvosVImgUrl = " + tvosVImgUrl + ", updateInfo = " + updateInfo + ", videoUrl = "
				+ videoUrl + "]";
	}


}
