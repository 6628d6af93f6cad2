/*
 * Player model for video-on-demand playback. Clip, part, playlist id, play time and several flags
 * are read through from a VodJumpParams instance this object owns, while play URL, length and page
 * URL are its own fields. That instance is never replaced: setVodJumpParams copies fields from the
 * argument into it, so the caller's object is not kept, and changes made through getVodJumpParams
 * alter this model.
 */
package player.vod;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.playerframework.player.data.IPlayerModel;

import log.Logger;

public class VodPlayerData implements IPlayerModel {

    private String playUrl = "";
    private int playLength;

    private String pageUrl = "";
    /**
     * Created up front so the delegating getters never see null.
     */
    private VodJumpParams vodJumpParams = new VodJumpParams();

    public String getPageUrl() {
        return pageUrl;
    }

    public VodJumpParams getVodJumpParams() {
        return vodJumpParams;
    }

    public boolean isClearCache() {
        return vodJumpParams.isClearCache();
    }

    public boolean isFullPlay() {
        return vodJumpParams.isFullPlay();
    }


    public boolean isSkipFrontAd() {
        return vodJumpParams.isSkipFrontAd();
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * A null argument is logged and ignored, leaving the earlier values in place; the bit stream
     * and its name are copied together in one call.
     */
    public void setVodJumpParams(VodJumpParams vodJumpParams) {
        if (vodJumpParams == null) {
            Logger.e("VodPlayerData", "setVodJumpParams vodJumpParams is null");
            return;
        }
        this.vodJumpParams.setBitStream(vodJumpParams.getBitStream(), vodJumpParams.getBitStreamName());
        this.vodJumpParams.setClipId(vodJumpParams.getClipId());
        this.vodJumpParams.setIndex(vodJumpParams.getIndex());
        this.vodJumpParams.setPlayerOrder(vodJumpParams.getPlayerOrder());
        this.vodJumpParams.setPllid(vodJumpParams.getPllid());
        this.vodJumpParams.setPartId(vodJumpParams.getPartId());
        this.vodJumpParams.setPlayTime(vodJumpParams.getPlayTime());
        this.vodJumpParams.setDataType(vodJumpParams.getDataType());
        this.vodJumpParams.setType(vodJumpParams.getType());
        this.vodJumpParams.setChange(vodJumpParams.getChange());
        this.getVodJumpParams().setFpa(vodJumpParams.getFpa());
        this.vodJumpParams.setAutoPlay(vodJumpParams.isAutoPlay());
        this.vodJumpParams.setPlayerType(vodJumpParams.getPlayerType());
        this.vodJumpParams.setCloseEpg(vodJumpParams.isCloseEpg());
        this.vodJumpParams.setFullPlay(vodJumpParams.isFullPlay());
        this.vodJumpParams.setClearCache(vodJumpParams.isClearCache());
        this.vodJumpParams.setFromType(vodJumpParams.getFromType());
        this.vodJumpParams.setSkipFrontAd(vodJumpParams.isSkipFrontAd());
    }

    @Override
    public int getClipId() {
        return vodJumpParams.getClipId();
    }

    @Override
    public int getPartId() {
        return vodJumpParams.getPartId();
    }

    @Override
    public int getPlayLength() {
        return playLength;
    }

    @Override
    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public int getPllid() {
        return vodJumpParams.getPllid();
    }

    @Override
    public int getVideoPlayTime() {
        return vodJumpParams.getPlayTime();
    }

    @Override
    public String toString() {
        // The hash code tells instances apart in logs; the labels keep m-prefixed names.
        return "VodPlayerData [ hashCode = " + this.hashCode() + ", mUrl = " + playUrl
                + ", mPlayLength = " + playLength + ", mVodJumpParams = " + vodJumpParams + "]";
    }
}
