/*
 * Holds the payload of a video-info response: titles, ids, images, episode and clip data,
 * resume-play data, a category list, an attachment with qualities and key points, and VIP info.
 * Apart from getFristBitStrem, every accessor reads or writes one field directly without checks.
 * getFristBitStrem links this class to VideoInfoAttachModel: the first-stream code stored here is
 * resolved against attach's already pruned quality list. setAttach, with its defs set, must come
 * before that lookup can succeed.
 */
package com.cyvenor.tv.vod.data.model.videoInfo;

import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import java.util.List;

import app.channel.jump.PlayerUtils;

public class VideoInfoDataModel
{
    /**
     * 综艺
     */
    public static final String FLVlID_ZONGYI = "1";
    /**
     * 电影电视剧
     */
    public static final String FLVlID_EPSIDEO = "2";
    private String showMode;
    /**
     * 是否完整
     */
    private String isIntact;

    /**
     * 持续观看数据模型
     */
    private VideoInfoKeepPlayModel keepPlay;

    /**
     * 持续观看类型
     */
    private int keepPlayType;

    private String seriesId;
    private String showTitle;
    private String title;
    private String updateInfo;
    private String videoId;
    private String videoImage;
    private String videoName;

    /**
     * Kept as a String, like watchTime and isIntact, so any numeric parsing is left to callers;
     * totalSize is a separate int.
     */
    private String totalNum;

    /**
     * 播放位置
     */
    private String watchTime;

    /**
     * 一级ID
     */
    private String fstlvlId;

    /**
     * 一级ID名称
     */
    private String fstlvlName;

    private String updateDesc;

    private String clipId;

    private String clipImage;

    private String clipName;

    private List<String> detail;

    private String plId;

    private String plImage;

    private String plName;

    private String publishYear;

    private String serialno;

    private int index;

    private int totalSize;

    private List<VideoInfoCategoryModel> categoryList;

    private long duration;

    private String info;

    private String play;

    /**
     * Source of the quality list for getFristBitStrem; while this is null, that getter returns
     * null.
     */
    private VideoInfoAttachModel attach;
    /**
     * 首个码流，为了切换码流使用，-999 表示未知
     */
    private int fristBitStrem = -999;

    private VipInfoOttModel vipInfoOtt;

    public VideoInfoAttachModel getAttach()
    {
        return attach;
    }

    public List<VideoInfoCategoryModel> getCategoryList()
    {
        return categoryList;
    }

    public String getClipId()
    {
        return clipId;
    }

    public String getClipImage()
    {
        return clipImage;
    }

    public String getClipName()
    {
        return clipName;
    }

    public List<String> getDetail()
    {
        return detail;
    }

    public long getDuration()
    {
        return duration;
    }

    /**
     * Returns a QualityInfo, not the stored int, so it does not mirror setFristBitStrem. It walks
     * attach.getDefs(), which setDefs has already pruned to playable entries, and returns a new
     * QualityInfo for the first non-null entry whose type matches. The result is null if attach or
     * its defs is null, if the matching quality was not playable, or if the code is still the
     * initial -999 and no entry has that type. Example: a stored code of 3 with defs of types 1
     * and 3 gives a QualityInfo for type 3 with that entry's name.
     */
    public QualityInfo getFristBitStrem()
    {
        if (attach != null && attach.getDefs() != null)
        {
            for (DefBean defBean : attach.getDefs())
            {
                if (defBean != null && defBean.getType() == fristBitStrem)
                {
                    return new QualityInfo(defBean.getType(), defBean.getName());
                }
            }
        }
        return null;
    }

    public String getFstlvlId()
    {
        return fstlvlId;
    }

    public String getFstlvlName()
    {
        return fstlvlName;
    }

    public int getIndex()
    {
        return index;
    }

    public String getInfo()
    {
        return info;
    }

    public String getIsIntact()
    {
        return isIntact;
    }

    public VideoInfoKeepPlayModel getKeepPlay()
    {
        return keepPlay;
    }

    public int getKeepPlayType()
    {
        return keepPlayType;
    }

    public String getPlId()
    {
        return plId;
    }

    public String getPlImage()
    {
        return plImage;
    }

    public String getPlName()
    {
        return plName;
    }

    public String getPlay()
    {
        return play;
    }

    public String getPublishYear()
    {
        return publishYear;
    }

    public String getSerialno()
    {
        return serialno;
    }

    public String getSeriesId()
    {
        return seriesId;
    }

    public String getShowMode()
    {
        return showMode;
    }

    public String getShowTitle()
    {
        return showTitle;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTotalNum()
    {
        return totalNum;
    }

    public int getTotalSize()
    {
        return totalSize;
    }

    public String getUpdateDesc()
    {
        return updateDesc;
    }

    public String getUpdateInfo()
    {
        return updateInfo;
    }

    public String getVideoId()
    {
        return videoId;
    }

    public String getVideoImage()
    {
        return videoImage;
    }

    public String getVideoName()
    {
        return videoName;
    }

    public VipInfoOttModel getVipInfoOtt()
    {
        return vipInfoOtt;
    }

    public String getWatchTime()
    {
        return watchTime;
    }

    public void setAttach(VideoInfoAttachModel attach)
    {
        this.attach = attach;
    }

    public void setCategoryList(List<VideoInfoCategoryModel> categoryList)
    {
        this.categoryList = categoryList;
    }

    public void setClipId(String clipId)
    {
        this.clipId = clipId;
    }

    public void setClipImage(String clipImage)
    {
        this.clipImage = clipImage;
    }

    public void setClipName(String clipName)
    {
        this.clipName = clipName;
    }

    public void setDetail(List<String> detail)
    {
        this.detail = detail;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    /**
     * Stores the raw code only. The int cannot be read back afterwards: getFristBitStrem gives
     * only the matching QualityInfo, or null.
     */
    public void setFristBitStrem(int fristBitStrem)
    {
        this.fristBitStrem = fristBitStrem;
    }

    public void setFstlvlId(String fstlvlId)
    {
        this.fstlvlId = fstlvlId;
    }

    public void setFstlvlName(String fstlvlName)
    {
        this.fstlvlName = fstlvlName;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setIsIntact(String isIntact)
    {
        this.isIntact = isIntact;
    }

    public void setKeepPlay(VideoInfoKeepPlayModel keepPlay)
    {
        this.keepPlay = keepPlay;
    }

    public void setKeepPlayType(int keepPlayType)
    {
        this.keepPlayType = keepPlayType;
    }

    public void setPlId(String plId)
    {
        this.plId = plId;
    }

    public void setPlImage(String plImage)
    {
        this.plImage = plImage;
    }

    public void setPlName(String plName)
    {
        this.plName = plName;
    }

    public void setPlay(String play)
    {
        this.play = play;
    }

    public void setPublishYear(String publishYear)
    {
        this.publishYear = publishYear;
    }

    public void setSerialno(String serialno)
    {
        this.serialno = serialno;
    }

    public void setSeriesId(String seriesId)
    {
        this.seriesId = seriesId;
    }

    public void setShowMode(String showMode)
    {
        this.showMode = showMode;
    }

    public void setShowTitle(String showTitle)
    {
        this.showTitle = showTitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTotalNum(String totalNum)
    {
        this.totalNum = totalNum;
    }

    public void setTotalSize(int totalSize)
    {
        this.totalSize = totalSize;
    }

    public void setUpdateDesc(String updateDesc)
    {
        this.updateDesc = updateDesc;
    }

    public void setUpdateInfo(String updateInfo)
    {
        this.updateInfo = updateInfo;
    }

    public void setVideoId(String videoId)
    {
        this.videoId = videoId;
    }

    public void setVideoImage(String videoImage)
    {
        this.videoImage = videoImage;
    }

    public void setVideoName(String videoName)
    {
        this.videoName = videoName;
    }

    public void setVipInfoOtt(VipInfoOttModel vipInfoOtt)
    {
        this.vipInfoOtt = vipInfoOtt;
    }

    public void setWatchTime(String watchTime)
    {
        this.watchTime = watchTime;
    }

    @Override
    public String toString()
    {
        // categoryList goes through PlayerUtils.joinListToString, while detail and the nested
        // models use their own toString. duration, totalSize, updateDesc and play are not printed,
        // and the first-stream code prints as its raw int.
        return "[ " + " categoryList : " + PlayerUtils.joinListToString(categoryList)
                + ", clipId: " + clipId + ", clipImage: " + clipImage
                + ", clipName: " + clipName + ", detail\uff1a " + detail + ", fstlvlId: " + fstlvlId
                + ", fstlvlName: " + fstlvlName + ", index: " + index + ", info: " + info
                + ", plId: " + plId + ", plImage: " + plImage + ", pName: " + plName
                + ", publishYear: " + publishYear + ", serialno: " + serialno
                + ", showMode: " + showMode + ", isIntact: " + isIntact + ", keepPlay: " + keepPlay
                + ", keepPlayType: " + keepPlayType + ", seriesId: " + seriesId
                + ", showTitle: " + showTitle + ", title: " + title
                + ", updateInfo: " + updateInfo + ", videoId: " + videoId
                + ", videoImage: " + videoImage + ", videoName: " + videoName
                + ", totalNum: " + totalNum
                + ", watchTime: " + watchTime + ", vipInfoOtt: " + vipInfoOtt
                + ", attach: " + attach + ", firstBitStream" + fristBitStrem + " ]";
    }
}
