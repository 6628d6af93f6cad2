/*
 * Carries one carousel play step: its event type, the play info model for the current item, and a
 * duration value. Each value is set on its own and none is checked. So a receiver may see a null
 * type or null play info, and a duration of 0, when the matching setter was skipped.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.CarouselPlayInfoModel;

public class CarouselCDNUrlEvent extends BaseEvent {

    public enum CarouselEventType{
        TYPE_PLAY_FIRST, TYPE_PLAY_NEXT, TYPE_FININSH
    }

    private CarouselEventType mCarouselEventType;

    private CarouselPlayInfoModel mCurPlayInfoModel;

    /**
     * A plain int with no unit or range enforced here; it stays 0 unless setCurrentDuration is
     * called.
     */
    private int currentDuration;

    public CarouselEventType getCarouselEventType() {
        return mCarouselEventType;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCarouselEventType(CarouselEventType carouselEventType) {
        this.mCarouselEventType = carouselEventType;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    /**
     * Stores the current play info that getData returns.
     */
    public void setData(CarouselPlayInfoModel playInfoModel) {
        mCurPlayInfoModel = playInfoModel;
    }

    @Override
    public CarouselPlayInfoModel getData() {
        return mCurPlayInfoModel;
    }
}
