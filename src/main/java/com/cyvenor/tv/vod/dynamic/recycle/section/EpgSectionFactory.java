/*
 * Builds the grid section for a dynamic data bean by its show type: 1 gives a horizontal EPG list,
 * 2 a card section built from the setting item, and 12 a vertical EPG list. It returns null when
 * the bean has no EPG model or no data list, even for type 2, which does not use the list, and for
 * any other show type. The bean itself must be non-null. The small player section is created
 * unconditionally.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import app.vod.callback.VodEventListener;
import app.vod.callback.VodPlayerCallback;

import android.app.Activity;

import com.cyvenor.tv.vod.dynamic.data.DynamicDataInitBean;

import ui.span.GridSpanAdapter;

public abstract class EpgSectionFactory {

  public static GridSpanAdapter createSection(Activity activity, DynamicDataInitBean bean, VodPlayerCallback callback) {
    if (bean.getBaseEpgModel() == null || bean.getBaseEpgModel().getDataList() == null) {
      return null;
    }
    GridSpanAdapter section;
    switch (bean.getShowType()) {
      case 1:
        section = new EpgHorItemRecyclerSection(activity, bean.getBaseEpgModel().getDataList(),
            bean.getTitle(), bean.getDataType(), callback);
        break;
      case 2:
        section = new EpgLorleRioSection(activity, bean.getTitle(), bean.getSettingItem(), callback);
        break;
      case 12:
        section = new EpgVerItemRecyclerSection(activity,  bean.getBaseEpgModel().getDataList(),
            bean.getDataType(), callback, bean.getTitle());
        break;
      default:
        section = null;
        break;
    }
    return section;
  }

  public static GridSpanAdapter createSmallPlayerSection(Activity activity, VodEventListener vodEventListener) {
    return new SmallPlayerSection(activity, vodEventListener);
  }
}
