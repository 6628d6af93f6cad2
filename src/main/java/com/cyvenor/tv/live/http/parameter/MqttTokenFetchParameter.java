/*
 * Request parameters for fetching an MQTT token: combineParams puts key and flag from the
 * LiveOptsModel, when one was given, and always puts zip, then defers to the parent.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.live.data.model.barragemodel.LiveOptsModel;

public class MqttTokenFetchParameter extends BaseParameterWrapper {

    private final String KEY = "key";
    private final String FLAG = "flag";
    private final String ZIP = "zip";
    private final String FLAG_ZIP  = "2";

    private LiveOptsModel mLiveOptsModel;

    public MqttTokenFetchParameter(LiveOptsModel liveOptsModel) {
        mLiveOptsModel = liveOptsModel;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        if(mLiveOptsModel !=null) {
            // The model's roomId is sent under key.
            put(KEY, mLiveOptsModel.roomId);
            put(FLAG, mLiveOptsModel.flag);
        }
        // zip is added even with a null model, so that case sends only zip="2".
        put(ZIP, FLAG_ZIP);
        return super.combineParams();
    }
}
