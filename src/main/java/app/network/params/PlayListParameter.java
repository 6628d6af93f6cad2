/*
 * Puts only the playlist id, then BaseParameter adds its shared device and user fields.
 */
package app.network.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class PlayListParameter extends BaseParameter {
    private String playList;

    public PlayListParameter(String playListId, String fuseUrl) {
        this.playList = playListId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put("playList", playList);
        return super.combineParams();
    }
}
