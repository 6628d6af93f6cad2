/*
 * Plain holder for one category entry in a video's info; VideoInfoDataModel keeps a list of these
 * in categoryList. Each field is set and read through its own accessor, with no validation and no
 * derived values. Int fields stay 0 and String fields stay null until they are set.
 */
package com.cyvenor.tv.vod.data.model.videoInfo;

public class VideoInfoCategoryModel
{

    private int dataType;
    private int isrefresh;
    private int playorder;
    private int showorder;
    private int showtype;
    private String code;
    private String more;
 
    private String title;
    private String url;
    private int index;
    private int objectType;

    public String getCode()
    {
        return code;
    }

    public int getDataType()
    {
        return dataType;
    }

    public int getIndex()
    {
        return index;
    }

    public int getIsrefresh()
    {
        return isrefresh;
    }

    public String getMore()
    {
        return more;
    }

    public int getObjectType()
    {
        return objectType;
    }

    public int getPlayorder()
    {
        return playorder;
    }

    public int getShoworder()
    {
        return showorder;
    }

    public int getShowtype()
    {
        return showtype;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setDataType(int dataType)
    {
        this.dataType = dataType;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setIsrefresh(int isrefresh)
    {
        this.isrefresh = isrefresh;
    }

    public void setMore(String more)
    {
        this.more = more;
    }

    public void setObjectType(int objectType)
    {
        this.objectType = objectType;
    }

    public void setPlayorder(int playorder)
    {
        this.playorder = playorder;
    }

    public void setShoworder(int showorder)
    {
        this.showorder = showorder;
    }

    public void setShowtype(int showtype)
    {
        this.showtype = showtype;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        // index and objectType have accessors but are not printed; every other field appears once.
        return "[ dataType : " + dataType + ", isrefresh: " + isrefresh +", playorder: " + playorder
                + ", playorder: " + showorder + ", showtype: " + showtype + ", code: " + code
                + ", more: " + more + ", title: " + title
                + ", url: " + url + " ]" ;
    }
}
