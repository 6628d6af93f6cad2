/*
 * Play history record mapped by ORMLite to table tb_playhistory, with vid as the primary id. Every
 * field annotated with DatabaseField is persisted; detailId and detailType have no annotation, so
 * they exist only in memory or in serialised form. equals and hashCode both use vid alone, so two
 * records with the same vid count as equal in sets and maps whatever their other fields hold. The
 * class is Serializable, and five fields are reachable through two accessor pairs that read and
 * write the same field.
 */
package com.cyvenor.tv.sdk.history.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 播放历史<br>可用于持续播放和快捷录播放
 */
@DatabaseTable(tableName = "tb_playhistory")
public class PlayHistoryModel implements Serializable {
	/**
	 * Primary id that ORMLite uses for lookups and updates; it also alone defines equality below.
	 */
	@DatabaseField(id = true)
	private int vid;

	@DatabaseField
	private String vName; // 视频名称

	@DatabaseField
	private String vImage; // 视频图片

	@DatabaseField
	private long updateTime;

	@DatabaseField
	private long watchTime; // 观看进度

	@DatabaseField
	private String updateInfo; // 更新信息

	@DatabaseField
	private int isEnd; // 是否完结

	@DatabaseField
	private int from; // 来源

	@DatabaseField
	private int videoType; // 视频类型

	@DatabaseField
	private String pName; // 节目名称

	@DatabaseField
	private String pImage; // 节目图片

	@DatabaseField
	private int pType; // 节目类型

	@DatabaseField
	private int pid; // 父id

	@DatabaseField
	private String totalNumber; // 集数

	@DatabaseField
	private String fstlvlName;// 一级分类

	@DatabaseField
	private int fstlvlType;// 一级分类id

	@DatabaseField
	private String playId; // 播放id

	@DatabaseField
	private String serialno; // 节目期数

	@DatabaseField
	private long duration; // 播放长度

	/**
	 * Not annotated, so it is neither written to nor read from the table.
	 */
	private String detailId; // 后台自增id

	@DatabaseField
	private String vipInfo;

	/**
	 * Also not annotated, so it is not persisted either.
	 */
	private String detailType;

	@DatabaseField
	private String online; // 是否正在直播

	@DatabaseField
	private int showMode;// 点播图片显示模式

	@DatabaseField
	private int nextVid;// 下一视频id

	@DatabaseField
	private String uniClipId;

	/**
	 * 海外版额外信息，国际版ID，国际版地区名
	 * "overseaInfo":[{"abroadId": "国际版id1", "clipName": "国际版地区名1"},{"abroadId": "国际版id2", "clipName": "国际版地区名2"}]
	 */
	@DatabaseField
	private String overseaInfoStr;

	/**
	 * Records match by vid only; any argument that is not a PlayHistoryModel, including null,
	 * gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PlayHistoryModel) {
			PlayHistoryModel model = (PlayHistoryModel) o;
			return getVid() == model.getVid();
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Returns vid itself, so records that are equal always share a hash code.
		return vid;
	}

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long second) {
		this.updateTime = second;
	}

	public long getWatchTime() {
		return watchTime;
	}

	public void setWatchTime(long second) {
		this.watchTime = second;
	}

	/**
	 * Same field as getvName and setvName further down; the same sharing holds for pName, pImage,
	 * pType and vImage.
	 */
	public String getVName() {
		return vName;
	}

	public void setVName(String name) {
		this.vName = name;
	}

	public String getVImage() {
		return vImage;
	}

	public void setVImage(String vImage) {
		this.vImage = vImage;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public int getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public String getPName() {
		return pName;
	}

	public void setPName(String pName) {
		this.pName = pName;
	}

	public String getPImage() {
		return pImage;
	}

	public void setPImage(String pImage) {
		this.pImage = pImage;
	}

	public int getPType() {
		return pType;
	}

	public void setPType(int pType) {
		this.pType = pType;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(String totalNumber) {
		this.totalNumber = totalNumber;
	}

	public String getPlayId() {
		return playId;
	}

	public void setPlayId(String playId) {
		this.playId = playId;
	}

	public String getSerialno() {
		return serialno;
	}

	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getVipInfo() {
		return vipInfo;
	}

	public void setVipInfo(String vipInfo) {
		this.vipInfo = vipInfo;
	}

	public String getDetailType() {
		return detailType;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public int getShowMode()
	{
		return showMode;
	}

	public void setShowMode(int showMode)
	{
		this.showMode = showMode;
	}

	public int getNextVid() {
		return nextVid;
	}

	public void setNextVid(int nextVid) {
		this.nextVid = nextVid;
	}

	public String getFstlvlName() {
		return fstlvlName;
	}

	public void setFstlvlName(String fstlvlName) {
		this.fstlvlName = fstlvlName;
	}

	public int getFstlvlType() {
		return fstlvlType;
	}

	public void setFstlvlType(int fstlvlType) {
		this.fstlvlType = fstlvlType;
	}

	public String getUniClipId() {
		return uniClipId;
	}

	public void setUniClipId(String uniClipId) {
		this.uniClipId = uniClipId;
	}

	/**
	 * Kept as a single text column holding the list shape described on the field, matching
	 * GetClipFuseInfoEntity.OverseasBean; this class does no parsing of it.
	 */
	public String getOverseaInfoStr() {
		return overseaInfoStr;
	}

	public void setOverseaInfoStr(String overseaInfoStr) {
		this.overseaInfoStr = overseaInfoStr;
	}

	// 首字母小写形式的属性访问方法，用于兼容
	public String getpName() {
		// These lower-case variants read and write the same fields as the upper-case accessors
		// above, so a value set through either pair is seen by both.
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getpImage() {
		return pImage;
	}

	public void setpImage(String pImage) {
		this.pImage = pImage;
	}

	public int getpType() {
		return pType;
	}

	public void setpType(int pType) {
		this.pType = pType;
	}

	public String getvName() {
		return vName;
	}

	public void setvName(String vName) {
		this.vName = vName;
	}

	public String getvImage() {
		return vImage;
	}

	public void setvImage(String vImage) {
		this.vImage = vImage;
	}
}
