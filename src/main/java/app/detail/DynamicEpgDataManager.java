/*
 * Keeps category models sorted by play order, plus a synchronized list of DynamicDataInitBean
 * placeholders with one placeholder per non-null category. buildDataList must run first: it may
 * signal removal of all sections, then rebuilds both lists with every placeholder uninitialised.
 * buildEpgData then fills one placeholder by list index with its loaded EPG model. It also tells
 * the listener where that section sits, using counts taken from the placeholders ahead of it.
 * clear empties both lists, and getDataList hands out the live placeholder list.
 */
package app.detail;

import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.dynamic.data.DynamicDataInitBean;
import com.cyvenor.tv.vod.player.setting.data.EpisodeSettingItem;

import app.channel.jump.PlayerUtils;
import listener.SectionDataListener;
import log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DynamicEpgDataManager {
    /**
     * Sorted categories from the last buildDataList call; the next call compares against them as
     * the old list.
     */
    private ArrayList categoryModels;
    /**
     * Wrapped by Collections.synchronizedList, so each single get, add or remove locks the list.
     */
    private List dataBeans;

    /**
     * Orders categories ascending by getPlayorder. Equal values compare as 0, and Collections.sort
     * is stable, so ties keep their input order.
     */
    private final class PlayOrderComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return comparePlayOrder((VideoInfoCategoryModel) o1, (VideoInfoCategoryModel) o2);
        }

        public int comparePlayOrder(VideoInfoCategoryModel first, VideoInfoCategoryModel second) {
            int thisValue = first.getPlayorder();
            int anotherValue = second.getPlayorder();
            if (thisValue > anotherValue) {
                return 1;
            } else if (thisValue == anotherValue) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    public DynamicEpgDataManager() {
        categoryModels = new ArrayList();
        dataBeans = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Counts initialised beans ahead of the first bean with this data type, skipping nulls; if the
     * type is absent it counts every initialised bean. Example: types [3 init, 5 not, 1 init, 7]
     * with type 7 gives 2.
     */
    private int getInitCountBefore(int dataType) {
        int initCount = 0;
        int dataBeansCount = dataBeans.size();
        for (int i = 0; i < dataBeansCount; i++) {
            DynamicDataInitBean bean = (DynamicDataInitBean) dataBeans.get(i);
            if (bean != null) {
                if (dataType == bean.getDataType()) {
                    return initCount;
                }
                if (bean.isInit()) {
                    initCount++;
                }
            }
        }
        return initCount;
    }

    /**
     * Counts non-null beans ahead of the first bean with this data type; if the type is absent it
     * gives the count of all non-null beans. Example: types [3, null, 5, 7] with type 7 gives 2.
     */
    private int getPositionByType(int dataType) {
        int position = 0;
        int dataBeansCount = dataBeans.size();
        for (int i = 0; i < dataBeansCount; i++) {
            DynamicDataInitBean bean = (DynamicDataInitBean) dataBeans.get(i);
            if (bean != null) {
                if (dataType == bean.getDataType()) {
                    return position;
                }
                position++;
            }
        }
        return position;
    }

    /**
     * isCategoryChanged
     * 旧列表中是否有空项或新列表中不存在的数据类型
     */
    private boolean isCategoryChanged(List newList,List oldList){
        // Types that appear only in the new list don't count, and an empty old list gives false.
        // Example: old types [1,2] and new [2,3] give true because 1 is gone; old [1] and new
        // [1,4] give false.
        for (Object oldObj : oldList) {
            VideoInfoCategoryModel oldCategory = (VideoInfoCategoryModel) oldObj;
            if (oldCategory == null) {
                return true;
            }
            boolean isConsistent = false;
            for (Object newObj : newList) {
                VideoInfoCategoryModel newCategory = (VideoInfoCategoryModel) newObj;
                if (newCategory != null && newCategory.getDataType() == oldCategory.getDataType()) {
                    isConsistent = true;
                    break;
                }
            }
            if (!isConsistent) {
                return true;
            }
        }
        return false;
    }

    private List sortByPlayOrder(List list) {
        // buildDataList returns early on empty input, so from there this branch is not reached.
        // Sorting happens in place, reordering the caller's list as well.
        if (list == null || list.size() == 0) {
            Logger.warn("DynamicEpgDataManager", "sortListByOrder list is null");
            return null;
        }
        Collections.sort(list, new PlayOrderComparator());
        return list;
    }

    public void buildEpgData(BaseEpgModel baseEpgModel, int index, SectionDataListener listener) {
        // Indices past the end of the placeholder list are ignored.
        if (index >= dataBeans.size()) {
            return;
        }
        // A null model drops the placeholder at this index, so every later placeholder's list
        // index shifts down by one.
        if (baseEpgModel == null) {
            dataBeans.remove(index);
            return;
        }
        // A placeholder is filled once, and only by a model of the same data type; repeats and
        // mismatches are only logged.
        DynamicDataInitBean bean = (DynamicDataInitBean) dataBeans.get(index);
        if (bean != null) {
            if (bean.isInit()) {
                Logger.e("DynamicEpgDataManager",
                        "buildEpgData isInit " + ("index = " + index + ", baseEpgModel.dataType = " + baseEpgModel.getDataType() + ", dynamicDataInitBean.dataType = " + bean.getDataType()));
            } else if (bean.getDataType() == baseEpgModel.getDataType()) {
                // The listener gets the bean, the number of initialised beans ahead of the first
                // bean of this type, and that bean's position among non-null beans. Both helpers
                // stop before the matching bean, so setting the flag first does not change either
                // count.
                bean.setBaseEpgModel(baseEpgModel);
                bean.setInit(true);
                if (listener != null) {
                    listener.onSectionData(bean, getInitCountBefore(baseEpgModel.getDataType()), getPositionByType(baseEpgModel.getDataType()));
                }
            } else {
                Logger.e("DynamicEpgDataManager",
                        "buildEpgData failed " + ("index = " + index + ", baseEpgModel.dataType = " + baseEpgModel.getDataType() + ", dynamicDataInitBean.dataType = " + bean.getDataType()));
            }
        }
    }

    public void clear() {
        categoryModels.clear();
        dataBeans.clear();
    }

    /**
     * 获取数据对象列表
     * @return list
     */
    public List getDataList() {
        // Returns the live synchronized list, so a caller's changes alter the manager's state.
        return dataBeans;
    }

    /**
     * 首先判断数据是否发生了变化
     * @param categories categories
     * @param listener listener
     */
    public void buildDataList(List categories, SectionDataListener listener, VideoInfoModel videoInfo) {
        // Null or empty categories keep the current data and remove no sections.
        if (PlayerUtils.isListEmpty(categories)) {
            return;
        }
        // Section removal is signalled before the lists are rebuilt; on the first call the old
        // list is empty, so none is signalled.
        if (isCategoryChanged(categories,categoryModels) && listener != null) {
            listener.onRemoveAllSections();
        }

        // Both lists are rebuilt from scratch, so EPG models loaded before this call are dropped.
        categoryModels.clear();
        dataBeans.clear();
        // sortByPlayOrder sorts in place, so the caller's categories list is reordered too.
        categoryModels.addAll(sortByPlayOrder(categories));
        VideoInfoCategoryModel m;

        for (int i = 0; i < categoryModels.size(); i++) {
            m = (VideoInfoCategoryModel) categoryModels.get(i);
            if (m != null) {
                // The retitle edits the category model itself, not only the bean's title.
                if ("Full List".equals(m.getTitle())) {
                    m.setTitle("Episodes");
                }
                DynamicDataInitBean bean = new DynamicDataInitBean();
                // i counts null categories too, so a bean's stored index can differ from its
                // position in dataBeans.
                bean.setIndex(i);
                bean.setDataType(m.getDataType());
                bean.setTitle(m.getTitle());
                bean.setInit(false);
                bean.setShowType(m.getShowtype());
                // Only categories with data type 1 and show type 2 get an episode setting item,
                // which is built from the category and videoInfo.
                if (m.getDataType() == 1 && m.getShowtype() == 2) {
                    EpisodeSettingItem settingItem = new EpisodeSettingItem(m, 1002, 0, videoInfo, 1);
                    settingItem.setRowNum(1);
                    settingItem.setShowRecommend(true);
                    bean.setSettingItem(settingItem);
                }

                dataBeans.add(bean);

            }
        }
    }
}
