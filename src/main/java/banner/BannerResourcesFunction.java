/*
 * Resource settings for banner playback, registered in touch mode: tips view hidden, playback
 * title shown only in touch mode.
 */
package banner;

import app.function.ResourcesFunction;
import app.util2.FeatureFlags;

public class BannerResourcesFunction extends ResourcesFunction {
  @Override
  public boolean isShowTipsView()
  {
    return false;
  }

  @Override
  public boolean isShowPlaybackTitle()
  {
    return FeatureFlags.isTouchMode();
  }
}
