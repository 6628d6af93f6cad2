/*
 * Wraps a VideoInfoDataModel together with seqid and server_time, on top of BaseModel's fields.
 */
package com.cyvenor.tv.vod.data.model.videoInfo;

import com.cyvenor.tv.vod.data.model.BaseModel;

public class VideoInfoModel extends BaseModel
{
    private String seqid;
    
    private long server_time;

    private VideoInfoDataModel data;

    public VideoInfoDataModel getData()
    {
        return data;
    }

    public String getSeqid()
    {
        return seqid;
    }

    public void setData(VideoInfoDataModel data)
    {
        this.data = data;
    }

    public void setSeqid(String seqid)
    {
        this.seqid = seqid;
    }

    @Override
    public String toString()
    {
        // Includes hashCode() and BaseModel's text. A null data prints as a single space rather
        // than the word null.
        return new StringBuilder().append("VideoInfoModel [").append("hashCode: ").append(hashCode())
                .append(", ").append(super.toString()).append(", sqid: ").append(seqid)
                .append(", data: ").append(data == null ? " " : data.toString()).append("]")
                .toString();
    }
}
