/*
 * Lazily created single factory that returns a new engine from each create call: a live engine or
 * one of two on-demand engines. The news variant is backed by the carousel engine.
 */
package com.cyvenor.tv.sdk.ad.api;

import app.ad.engine.CarouselAdEngine;
import app.ad.engine.LiveAdEngine;
import app.ad.engine.VodAdEngine;

public class AdEngineFactory {
  private static AdEngineFactory sAdEngineFactory;

  private AdEngineFactory() {
  }

  public static AdEngineFactory getInstance() {
    if (sAdEngineFactory == null) {
      sAdEngineFactory = new AdEngineFactory();
    }
    return sAdEngineFactory;
  }

  public ILiveAdEngine createLiveAdEngine() {
    return new LiveAdEngine();
  }

  public IVodAdEngine createNewsAdEngine() {
    return new CarouselAdEngine();
  }

  public IVodAdEngine createVodAdEngine() {
    return new VodAdEngine();
  }
}
