/*
 * Reuses the on-demand request flow. Type 3 leaves out the mid and origin controllers and reports
 * an empty ptype.
 */
package app.ad.engine;

/**
 * 轮播广告引擎
 */
public class CarouselAdEngine extends VodAdEngine {

    @Override
    public int getAdType() {
        return 3;
    }
}
