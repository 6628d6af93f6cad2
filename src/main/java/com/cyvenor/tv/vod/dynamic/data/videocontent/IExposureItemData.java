/*
 * Read-only view of an item's ids, jump target and display names.
 */
package com.cyvenor.tv.vod.dynamic.data.videocontent;

public interface IExposureItemData {

    String getChildId();

    String getAssetId();

    String getJumpId();

    String getJumpKind();

    String getName();

    String getOttTitle();
}
