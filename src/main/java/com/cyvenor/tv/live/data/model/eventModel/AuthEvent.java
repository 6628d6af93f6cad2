/*
 * Carries a carousel live auth result, which getData returns with its narrowed type, plus a flag
 * telling whether the auth was requested for a quality change.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.CarouselLiveAuthModel;

public class AuthEvent extends BaseEvent {

    private CarouselLiveAuthModel mCarouselLiveAuthModel;

    /**
     * False by default, so an event built without calling setChangeQuality reads as not a quality
     * change.
     */
    private boolean mIsChangeQuality;


    public boolean isChangeQuality() {
        return mIsChangeQuality;
    }

    public void setChangeQuality(boolean changeQuality) {
        mIsChangeQuality = changeQuality;
    }

    public void setData(CarouselLiveAuthModel data) {
        mCarouselLiveAuthModel = data;
    }

    @Override
    public CarouselLiveAuthModel getData() {
        return mCarouselLiveAuthModel;
    }

}
