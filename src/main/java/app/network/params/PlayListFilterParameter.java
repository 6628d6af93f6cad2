/*
 * Puts did, playList and the isFilter flag, then BaseParameter adds its shared device and user
 * fields.
 */
package app.network.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class PlayListFilterParameter extends BaseParameter {
    private String playList;
    private int isFilter;
    private int did;

    public PlayListFilterParameter(String playList, int isFilter) {
        this.playList = playList;
        this.isFilter = isFilter;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put("did", did);
        put("playList", playList);
        put("isFilter", isFilter);
        return super.combineParams();
    }
}
