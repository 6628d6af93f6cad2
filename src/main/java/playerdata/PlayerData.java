/*
 * Video model for banner-ad playback: setJumpParams copies the URL and id out of the jump params,
 * and getPlayUrl hands that URL to the player.
 */
package playerdata;

import com.cyvenor.tv.sdk.burrow.tvapp.params.BannerAdJumpParams;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;

public class PlayerData implements IBasicVideoModel {
    private String url;

    private int playLength;

    private int videoPlayTime;

    private String id;

    private BannerAdJumpParams jumpParams;

    public void setJumpParams(BannerAdJumpParams params) {
        // Null params are ignored, leaving the earlier URL and id in place.
        if (params == null) {
            return;
        }
        this.jumpParams = params;
        url = params.getUrl();
        id = params.getId();
    }

    @Override
    public int getPlayLength() {
        return playLength;
    }

    @Override
    public String getPlayUrl() {
        return url;
    }

    @Override
    public int getVideoPlayTime() {
        return videoPlayTime;
    }

    @Override
    public String toString() {
        // The hashCode tells instances apart when several appear in logs with the same URL.
        return "VodPlayerData [ hashCode = " + hashCode() + ", mUrl = " + url + ", mPlayLength"
                + " = " + playLength + ", id = " + id + "]";
    }
}
