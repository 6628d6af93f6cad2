/*
 * Collects the ads parsed from one ad XML response into typed models for the front, mid, origin,
 * pause, float and banner slots, plus info-only lists and a few global timing values.
 * Package-private start, add and end callbacks build one ad at a time in the tmp fields. setAd
 * opens the ad, nested start and end pairs assemble video infos, media files, tracking events,
 * non-video items and companion ads, and setAdEnd files the finished ad by type and clears it.
 * Each end callback hands its tmp object to its parent and nulls it, so a parent must be opened
 * before its children. Results accumulate across ads, so the getters and getAdState reflect every
 * ad filed so far.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

import android.graphics.Rect;
import android.net.Uri;

import app.ad.AdUtils;
import app.ad.report.BannerAdTracker;

import com.cyvenor.tv.sdk.ad.api.AdDataResult;
import com.cyvenor.tv.sdk.ad.parse.model.BannerAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.BaseCommonAd;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.model.FrontAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.MidAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.MidAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.model.OriginAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.OriginAdTab;
import com.cyvenor.tv.sdk.ad.parse.model.OriginAdsInfo;
import com.cyvenor.tv.sdk.ad.parse.model.PauseAdModel;
import com.cyvenor.tv.sdk.ad.parse.model.PauseAdsInfo;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.util2.UriUtils;

import log.Logger;

public class AdXmlResult {
    private static final String TAG = "AdXmlResult";

    //广告数据
    private OriginAdModel mOriginAd;
    /**
     * Created by dealFrontData, or by dealMidDataOrInfo when a mid ad carries video infos;
     * getAdState counts it only when it holds at least one video info.
     */
    private FrontAdModel mFrontAd;
    private PauseAdModel mPauseAd;
    private FloatAdModel mFloatAd;
    private MidAdModel mMidAd;
    /**
     * Starts empty and is never reassigned, so getBannerAdList never returns null; the banners of
     * every banner-type ad are appended here.
     */
    private ArrayList<BannerAdModel> mBannerAdList = new ArrayList<>();

    //广告数据列表
    private PauseAdsInfo mPauseAdsInfo;//暂停
    /**
     * Set only for float ads that arrive without a non-video tab; getAdState treats its presence
     * alone as a float ad, whether or not mFloatAd was built.
     */
    private FloatAdsInfo mFloatAdsInfo;//浮层
    private MidAdsInfo mMidAdsInfo;//中插
    private OriginAdsInfo mOriginAdsInfo;//原始贴片


    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_RESOLVED_VAST_ERROR = 1;
    public static final int RESULT_CODE_UNKONN = -1;
    /**
     * Stays at success unless setResultCode changes it.
     */
    private int mResultCode = RESULT_CODE_SUCCESS;


    private int mMidCountdown;
    private int mMidRollPreTime;
    /**
     * Kept so that a front ad created later in dealFrontData can inherit it.
     */
    private int mCreativeNetTimeout;

    private String mSuuid;
    private String mVid;

    public static final int FLOAT_IMG_SIZE = 300;

    //临时变量
    private AdXmlBean tmpAd;
    /**
     * The open ad and its children while they are built; each is filled between its start and end
     * callbacks, then handed to its parent or dropped.
     */
    private ExtensionXmlBean tmpExtensions;
    private VideoAdTab tmpVideoInfo;
    private CompanionAdsTab tmpCompanionAds;
    private List<VideoAdTab.MediaFile> tmpMediaFiles;
    private List<VideoAdTab> tmpVideoInfos;
    private NonVideoAdItem tmpNonVideoInfo;
    private NonVideoAdTab tmpNonVideoInfos;
    private List<TrackingEvent> tmpEventList;
    /**
     * Created by setAd and handed, then nulled, to the first video info that ends with a media
     * file or to the non-video tab, so impressions arriving after that handover are dropped and
     * later video infos of the same ad get null.
     */
    private List<String> tmpImpressionList;
    //临时变量---end


    public PauseAdsInfo getPauseAdsInfo() {
        return mPauseAdsInfo;
    }

    public FloatAdsInfo getFloatAdInfo() {
        return mFloatAdsInfo;
    }

    public MidAdsInfo getMidAdsInfo() {
        return mMidAdsInfo;
    }

    public OriginAdsInfo getOriginAdsInfo() {
        return mOriginAdsInfo;
    }

    public int getMidCountdown() {
        return mMidCountdown;
    }

    public int getMidRollPreTime() {
        return mMidRollPreTime;
    }

    public OriginAdModel getOriginAd() {
        return mOriginAd;
    }

    public ArrayList<BannerAdModel> getBannerAdList() {
        return mBannerAdList;
    }

    public FrontAdModel getFrontAd() {
        return mFrontAd;
    }

    public MidAdModel getMidAd() {
        return mMidAd;
    }

    public PauseAdModel getPauseAd() {
        return mPauseAd;
    }

    public FloatAdModel getFloatAd() {
        return mFloatAd;
    }

    public int getCreativeNetTimeout() {
        return mCreativeNetTimeout;
    }

    public String getSuuid() {
        return mSuuid;
    }

    public String getVid() {
        return mVid;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public AdDataResult getAdState() {
        // Front counts only with at least one video info; mid and pause count when their model
        // exists, while float counts only through the info list, not mFloatAd.
        boolean frontType = mFrontAd != null && mFrontAd.getVideoInfos() != null &&
                mFrontAd.getVideoInfos().size() > 0;

        boolean midType = mMidAd != null;

        boolean pauseType = mPauseAd != null;

        boolean floatType = mFloatAdsInfo != null;

        AdDataResult result = new AdDataResult(frontType, midType, pauseType, floatType);
        if (floatType) {
            result.setFloatAdsInfo(mFloatAdsInfo);
        }
        // Passed even when null, unlike the float info.
        result.setPauseAdsInfo(mPauseAdsInfo);
        return result;
    }


    /**
     * Reaches only video infos already attached to the open ad by setInfoListEnd, plus its
     * non-video tab; with no open ad nothing happens.
     */
    void setErrUrl(String url) {
        if (tmpAd == null) {
            return;
        }
        if (tmpAd.getVideoInfos() != null) {
            for (VideoAdTab video : tmpAd.getVideoInfos()) {
                video.setErrorUrl(url);
            }
        }

        if (tmpAd.getNonVideoAdInfo() != null) {
            tmpAd.getNonVideoAdInfo().setErrorUrl(url);
        }
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }


    /**
     * Checks the types in the order front, pause, float, mid, banner, so the first match wins and
     * an ad matching none is dropped; tmpExtensions is cleared only after dispatch because float
     * handling reads it.
     */
    void setAdEnd() {
        if (tmpAd == null) {
            return;
        }
        if (AdUtils.isFrontType(tmpAd.getType())) { //前贴
            dealFrontData();
        } else if (AdUtils.isPauseType(tmpAd.getType())) {//暂停
            dealPauseDataOrInfo();
        } else if (AdUtils.isFloatType(tmpAd.getType())) {//浮层
            dealFloatDataOrInfo();
        } else if (AdUtils.isMidType(tmpAd.getType())) {//中插
            dealMidDataOrInfo();
        } else if (AdUtils.isBannerType(tmpAd.getType())) { //banner
            dealBannerData();
        }
        tmpExtensions = null;
        tmpAd = null;
    }

    /**
     * Only video infos already attached to the open ad get the URL; non-video tabs do not.
     */
    void setAdLost(String url) {
        if (tmpAd != null && tmpAd.getVideoInfos() != null) {
            for (VideoAdTab videoInfo : tmpAd.getVideoInfos()) {
                videoInfo.setAdLostUrl(url);
            }
        }
    }

    /**
     * A video info in progress takes precedence, then the open non-video tab; with neither, the
     * duration is dropped.
     */
    void setDurationInSeconds(int duration) {
        if (tmpVideoInfo != null) {
            tmpVideoInfo.setDuration(duration);
        } else if (tmpNonVideoInfos != null) {
            tmpNonVideoInfos.setDuration(duration);
        }
    }

    /**
     * Without an open ad the companion block is neither attached nor cleared.
     */
    void setCompanionAdsEnd() {
        if (tmpCompanionAds != null && tmpAd != null) {
            tmpAd.setCompanionAdsTab(tmpCompanionAds);
            tmpCompanionAds = null;
        }
    }

    /**
     * Only the first media file collected is kept on the current video info; the rest are
     * discarded.
     */
    void setMediaFilesEnd() {
        if (tmpMediaFiles != null && tmpMediaFiles.size() > 0) {
            tmpVideoInfo.setMediaFile(tmpMediaFiles.get(0));
        }
        tmpMediaFiles = null;
    }

    /**
     * A video info without a media file is discarded, and so is any video info when no info list
     * is open.
     */
    void setVideoInfoEnd() {
        if (tmpVideoInfos != null && tmpVideoInfo != null && tmpVideoInfo.getMediaFile() != null) {
            tmpVideoInfo.setImpressionList(tmpImpressionList);
            tmpImpressionList = null;
            tmpVideoInfos.add(tmpVideoInfo);
        }
        tmpVideoInfo = null;
    }


    /**
     * An item reaches the tab only while a non-video tab is open; otherwise it is discarded.
     */
    void setNonVideoInfoEnd() {
        if (tmpNonVideoInfos != null && tmpNonVideoInfo != null) {
            tmpNonVideoInfos.addItem(tmpNonVideoInfo);
        }
        tmpNonVideoInfo = null;
    }


    /**
     * An empty list leaves the ad without video infos, which later sends a mid ad to its info-only
     * branch.
     */
    void setInfoListEnd() {
        if (tmpVideoInfos != null && tmpVideoInfos.size() > 0 && tmpAd != null) {
            tmpAd.setVideoInfos(tmpVideoInfos);
        }
        tmpVideoInfos = null;
    }


    void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    /**
     * Updates a front ad that already exists and keeps the value for one created later;
     * dealFrontData applies it only when positive.
     */
    void setCreativeNetTimeout(int creativeNetTimeout) {
        if (mFrontAd != null) {
            mFrontAd.setAdGetTimeout(creativeNetTimeout);
        }
        this.mCreativeNetTimeout = creativeNetTimeout;
    }

    void setMidRollPreTime(int midRollPreTime) {
        this.mMidRollPreTime = midRollPreTime;
    }

    void setMidCountdown(int midCountdown) {
        this.mMidCountdown = midCountdown;
    }

    /**
     * Replaces any unfinished video info, which is then lost; a video info reaches the list only
     * through setVideoInfoEnd.
     */
    void addVideoInfo(VideoAdTab video) {
        this.tmpVideoInfo = video;
    }

    /**
     * Dropped unless setMediaFilesStart has opened a list.
     */
    void addMediaFile(VideoAdTab.MediaFile mediaFile) {
        if (tmpMediaFiles != null) {
            tmpMediaFiles.add(mediaFile);
        }
    }

    void addNonVideoInfo(NonVideoAdItem nonVideoInfo) {
        this.tmpNonVideoInfo = nonVideoInfo;
    }

    void addTrackEvent(TrackingEvent event) {
        if (event != null && tmpEventList != null) {
            tmpEventList.add(event);
        }
    }

    /**
     * Dropped before setAd has opened a list or after the list has been handed over.
     */
    void addImpression(String url) {
        if (tmpImpressionList != null) {
            tmpImpressionList.add(url);
        }
    }

    public void setSuuid(String suuid) {
        this.mSuuid = suuid;
    }

    /**
     * This and the following extension setters do nothing unless setExtensionsStart has opened a
     * block.
     */
    void setFloatAdRollTime(int floatAdRollTime) {
        if (tmpExtensions == null) {
            return;
        }
        tmpExtensions.setFloatAdRollTime(floatAdRollTime);
    }


    /**
     * Sides that are zero or negative stay 0 in the Rect; for example top 0, bottom 50, left -1,
     * right 20 gives left 0, top 0, right 20, bottom 50.
     */
    void setFloatAdPosition(int top, int bottom, int left, int right) {
        if (tmpExtensions == null) {
            return;
        }
        Rect rect = new Rect();
        if (right > 0) {
            rect.right = right;
        }
        if (left > 0) {
            rect.left = left;
        }
        if (top > 0) {
            rect.top = top;
        }

        if (bottom > 0) {
            rect.bottom = bottom;
        }
        tmpExtensions.setFloatAdPos(rect);
    }

    void setFloatAdCloseEnable(boolean floatAdCloseEnable) {
        if (tmpExtensions == null) {
            return;
        }
        tmpExtensions.setFloatAdCloseEnable(floatAdCloseEnable);
    }


    void setSkipTime(int skipTime) {
        if (tmpExtensions == null) {
            return;
        }
        tmpExtensions.setSkipTime(skipTime);
    }

    void setSkippable(boolean skippable) {
        if (tmpExtensions == null) {
            return;
        }
        tmpExtensions.setSkippable(skippable);
    }

    /**
     * A non-video item in progress takes the URL first, then an open companion block; with
     * neither, the URL is dropped.
     */
    void setStaticResUrl(String url) {
        if (tmpNonVideoInfo != null) {
            tmpNonVideoInfo.setStaticResUrl(url);
        } else if (tmpCompanionAds != null) {
            tmpCompanionAds.setStaticResUrl(url);
        }
    }

    /**
     * Opens a fresh list and forgets any unfinished video info.
     */
    void setInfoListStart() {
        tmpVideoInfos = new ArrayList<>();
        tmpVideoInfo = null;
    }

    /**
     * Starts a new ad and a fresh impression list; an ad still open is replaced without being
     * filed.
     */
    void setAd(AdXmlBean ad) {
        tmpAd = ad;
        tmpImpressionList = new ArrayList<>();
    }

    void setMediaFilesStart() {
        tmpMediaFiles = new ArrayList<>();
    }

    void setTrackEventsStart() {
        tmpEventList = new ArrayList<>();
    }

    /**
     * Events go to the video info in progress, else to the open non-video tab, else they are
     * discarded; the list is closed in every case.
     */
    void setTrackEventsEnd() {
        if (tmpEventList != null) {
            if (tmpVideoInfo != null) {
                tmpVideoInfo.setTrackingEvents(tmpEventList);
            } else if (tmpNonVideoInfos != null) {
                tmpNonVideoInfos.setTrackingEvents(tmpEventList);
            }
        }
        tmpEventList = null;
    }

    void setExtensionsStart() {
        tmpExtensions = new ExtensionXmlBean();
    }

    void setExtensionsEnd() {

    }

    void setCompanionAdsStart() {
        tmpCompanionAds = new CompanionAdsTab();
    }

    void setNonVideoAdInfosStart() {
        tmpNonVideoInfos = new NonVideoAdTab();
        tmpNonVideoInfo = null;
    }

    /**
     * Hands the impression list to the tab, then passes the tab to the open ad even when the tab
     * is null.
     */
    void setNonVideoInfosEnd() {
        if (tmpNonVideoInfos != null) {
            tmpNonVideoInfos.setImpressionList(tmpImpressionList);
            tmpImpressionList = null;
        }
        if (tmpAd != null) {
            tmpAd.setNonVideoInfos(tmpNonVideoInfos);
        }
        tmpNonVideoInfos = null;
    }

    void setNonLinearAdsQRCodeUrl(String qrCodeUrl) {
        if (tmpNonVideoInfo != null) {
            tmpNonVideoInfo.setQrCodeUrl(qrCodeUrl);
        }
    }

    /**
     * A URL that parses with the literal scheme checked here is stored as the click URI instead;
     * any other URL, including one that does not parse, becomes the QR code URL.
     */
    void setLinearAdsQRCodeUrl(String qrCodeUrl) {
        if (tmpVideoInfo != null) {
            Uri uri = UriUtils.parseUri(qrCodeUrl);
            if (uri != null
                    && "mgtvapp"
                    .equals(uri.getScheme())) {
                tmpVideoInfo.setClickUri(qrCodeUrl);
            } else {
                tmpVideoInfo.setQrCodeUrl(qrCodeUrl);
            }
        }
    }

    public void setNonLinearClickTrackUrl(String clickTrackUrl) {
        if (tmpNonVideoInfo != null) {
            tmpNonVideoInfo.addClickTrackUrl(clickTrackUrl);
        }
    }

    /**
     * Without a usable first item, only the base ad id is recorded, replacing any earlier pause
     * info; otherwise a new pause model is built from the first item, replacing any earlier pause
     * model.
     */
    private void dealPauseDataOrInfo() {
        NonVideoAdItem item = getNonVideoAdItem(tmpAd);
        if (item == null) {
            mPauseAdsInfo = new PauseAdsInfo();
            mPauseAdsInfo.setId(tmpAd.getBaseAd().getId());
        } else {
            mPauseAd = new PauseAdModel();
            mPauseAd.setBaseAd(tmpAd.getBaseAd());
            mPauseAd.setBaseAdTab(tmpAd.getNonVideoAdInfo());
            mPauseAd.setImgUrl(item.getStaticResUrl());
            mPauseAd.setQrCodeUrl(item.getQrCodeUrl());
        }
    }

    /**
     * Only the first item is considered, and only if its static resource URL is non-empty; later
     * items are never checked.
     */
    private NonVideoAdItem getNonVideoAdItem(AdXmlBean baseAd) {
        NonVideoAdTab baseAdTab = baseAd.getNonVideoAdInfo();
        if (baseAdTab == null || baseAdTab.getList() == null || baseAdTab.getList().size() <= 0) {
            return null;
        } else {
            NonVideoAdItem item = baseAdTab.getList().get(0);
            if (item != null
                    && !StringUtils.isStringEmpty(item.getStaticResUrl())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the whole item list, including null or URL-less items, or null when there are none.
     */
    private List<NonVideoAdItem> getNonVideoAdItemList(AdXmlBean baseAd) {
        NonVideoAdTab baseAdTab = baseAd.getNonVideoAdInfo();
        if (baseAdTab == null || baseAdTab.getList() == null || baseAdTab.getList().size() <= 0) {
            return null;
        } else {
            List<NonVideoAdItem> list = baseAdTab.getList();
            if (list != null && list.size() > 0) {
                return list;
            }
        }
        return null;
    }

    /**
     * Without video infos the ad is info-only: the extra value origin_mid sends its base ad to the
     * origin list, any other value to the mid list. With video infos, a front model is first
     * created from this base ad if none exists. Then an ad without companion ads is a plain mid ad
     * that appends all its video infos, while one with companion ads is an origin ad that pairs
     * only its first video info with the companion block.
     */
    private void dealMidDataOrInfo() {
        List<VideoAdTab> videos = tmpAd.getVideoInfos();
        if (videos == null) {
            if ("origin_mid".equals(tmpAd.getExtra())) {
                if (mOriginAdsInfo == null) {
                    mOriginAdsInfo = new OriginAdsInfo();
                }
                mOriginAdsInfo.addOriginInfo(tmpAd.getBaseAd());
            } else {
                if (mMidAdsInfo == null) {
                    mMidAdsInfo = new MidAdsInfo();
                }
                mMidAdsInfo.addMidInfo(tmpAd.getBaseAd());
            }

        } else {
            if (mFrontAd == null) {
                mFrontAd = new FrontAdModel();
                mFrontAd.setBaseAd(tmpAd.getBaseAd());
            }

            if (tmpAd.getCompanionAdsTab() == null) {

                if (mMidAd == null) {
                    mMidAd = new MidAdModel();
                    mMidAd.setBaseAd(tmpAd.getBaseAd());
                }
                mMidAd.addVideoInfos(videos);
            } else {
                if (mOriginAd == null) {
                    mOriginAd = new OriginAdModel();
                    mOriginAd.setBaseAd(tmpAd.getBaseAd());
                }
                if (videos.size() > 0) {
                    OriginAdTab tab = new OriginAdTab(videos.get(0), tmpAd.getCompanionAdsTab());
                    mOriginAd.addVideoInfos(tab);
                }
            }
        }
    }

    /**
     * Each non-null item becomes its own banner model sharing the ad's base data and tab, and the
     * item's QR code URL is stored as the video URL; the tracker receives the whole accumulated
     * list, including banners from earlier ads.
     */
    private void dealBannerData() {

        if (tmpAd == null) {
            return;
        }


        List<NonVideoAdItem> nonVideoAdItemList = getNonVideoAdItemList(tmpAd);

        if (nonVideoAdItemList != null) {
            for (NonVideoAdItem nonVideoAdItem : nonVideoAdItemList) {
                if (nonVideoAdItem != null) {
                    BannerAdModel bannerAdModel = new BannerAdModel();
                    bannerAdModel.setBaseAd(tmpAd.getBaseAd());
                    bannerAdModel.setBaseAdTab(tmpAd.getNonVideoAdInfo());
                    bannerAdModel.setImgUrl(nonVideoAdItem.getStaticResUrl());
                    bannerAdModel.setClickTrackUrl(nonVideoAdItem.getClickTrackUrl());
                    bannerAdModel.setVideoUrl(nonVideoAdItem.getQrCodeUrl());
                    mBannerAdList.add(bannerAdModel);
                }
            }
            if (mBannerAdList.size() > 0) {
                BannerAdTracker.getInstance().setTrackUrls(mBannerAdList);
            }



        } else {
            Logger.log(TAG, "dealBannerData items is null");

        }


    }

    /**
     * A float ad without a non-video tab is only listed by its base ad; one with a tab is built
     * into a model.
     */
    private void dealFloatDataOrInfo() {
        NonVideoAdTab tab = tmpAd.getNonVideoAdInfo();
        if (tab == null) {
            if (mFloatAdsInfo == null) {
                mFloatAdsInfo = new FloatAdsInfo();
            }
            mFloatAdsInfo.addFloatInfo(tmpAd.getBaseAd());
        } else {
            dealFloatData();
        }

    }

    /**
     * Resets the model, then builds it only from a first item with a static resource URL. Adstyle
     * 5 takes the image without animation settings; adstyles 1 and 2 need either exactly 300x300
     * or both sides positive multiples of 300, so 900x600 gives setAnim(true, 3, 2). Any other
     * style or size is logged and leaves the model null, so a rejected float ad also clears an
     * earlier accepted one.
     */
    private void dealFloatData() {
        mFloatAd = null;
        NonVideoAdTab tab = tmpAd.getNonVideoAdInfo();
        if (tab != null && tab.getList() != null && tab.getList().size() > 0) {
            NonVideoAdItem item = tab.getList().get(0);
            if (item != null && !StringUtils.isStringEmpty(item.getStaticResUrl())) {
                if ("5".equals(tmpAd.getBaseAd().getAdstyle())) {
                    mFloatAd = new FloatAdModel();
                } else {
                    if ("1".equals(tmpAd.getBaseAd().getAdstyle())
                            || "2".equals(tmpAd.getBaseAd().getAdstyle())) {

                        int imgWidth = item.getWidth();
                        int imgHeight = item.getHeight();
                        // a single 300x300 image is static; multiples of 300 make an animated grid
                        if (imgWidth == FLOAT_IMG_SIZE && imgHeight == FLOAT_IMG_SIZE) {
                            mFloatAd = new FloatAdModel();
                            mFloatAd.setAnim(false, 1, 1);
                        } else if (imgWidth > 0 && imgHeight > 0
                                && imgWidth % FLOAT_IMG_SIZE == 0 && imgHeight % FLOAT_IMG_SIZE == 0) {
                            mFloatAd = new FloatAdModel();
                            mFloatAd.setAnim(true, imgWidth / FLOAT_IMG_SIZE, imgHeight / FLOAT_IMG_SIZE);
                        }
                    }
                }
                if (mFloatAd == null) {
                    Logger.log(TAG, "float ad data error: adstyle:" + tmpAd.getBaseAd().getAdstyle());
                    return;
                }
                mFloatAd.setBaseAd(tmpAd.getBaseAd());
                mFloatAd.setImgUrl(item.getStaticResUrl());
                mFloatAd.setBaseAdTab(tab);
                // Extensions count only when they are parsed before the ad ends, since setAdEnd
                // clears them after dispatch.
                if (tmpExtensions != null) {
                    mFloatAd.setFloatAdCloseEnable(tmpExtensions.isFloatAdCloseEnable());
                    mFloatAd.setFloatAdRollTime(tmpExtensions.getFloatAdRollTime());
                    mFloatAd.setFloatAdPos(tmpExtensions.getFloatAdPos());
                }
            }
        }
    }

    /**
     * Every front ad appends its video infos to one shared model whose base ad comes from the
     * first front ad; a stored timeout of zero or less is not applied.
     */
    private void dealFrontData() {
        if (mFrontAd == null) {
            mFrontAd = new FrontAdModel();
            mFrontAd.setBaseAd(tmpAd.getBaseAd());
            if (mCreativeNetTimeout > 0) {
                mFrontAd.setAdGetTimeout(mCreativeNetTimeout);
            }
        }
        mFrontAd.addVideoInfos(tmpAd.getVideoInfos());
    }

    @Override
    public String toString() {
        return "AdXmlResult{" +
                "mFrontAd=" + mFrontAd +
                ", mPauseAdsInfo=" + mPauseAdsInfo +
                ", mFloatAdsInfo=" + mFloatAdsInfo +
                ", mFloatAd=" + mFloatAd +
                ", mMidAdsInfo="+mMidAdsInfo+
                ", mOriginAdsInfo=" + mOriginAdsInfo +
                '}';
    }
}
