/*
 * Serves as the base RecyclerView adapter for a vertical list of rows, each bound to a BaseModule
 * holder, while subclasses supply the row data list and what happens on selection. Each bind hands
 * the stored item click and focus listeners to the holder. notifyModuleDataChange appends extra
 * items to the row whose unique id matches. It checks the focused row view first, then the other
 * attached row views, and in both cases also notifies that row's horizontal adapter of the
 * inserted range. Failing that, it searches the backing list outward from the first attached row
 * and only appends to the data. Nothing happens until setRecyclerView has supplied the vertical
 * list.
 */
package com.cyvenor.tv.sdk.desktop.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.desktop.template.BaseModule;

import java.util.List;

import app.util2.StringUtils;

/**
 * {desc:多模版组合的adapter}
 */
public abstract class BaseModuleAdapter<K extends BaseRowBean> extends RecyclerView.Adapter<BaseModule> {
    protected BaseModule.ItemClickListener mOnItemClickListener;
    protected BaseModule.ItemFocusListener mOnItemSelectedListener;
    protected OnModuleSelectedListener mOnModuleSelectedListener;
    /**
     * Set through setRecyclerView; while it is null, notifyModuleDataChange returns without doing
     * anything.
     */
    protected VerticalRecyclerView mVerticalRecyclerView;

    @Override
    public void onBindViewHolder(@NonNull BaseModule module, int position) {
        // Listeners are copied at bind time, so holders bound before a setter call keep the old
        // listener until they are bound again.
        module.setItemClickListener(mOnItemClickListener);
        module.setItemFocusListener(mOnItemSelectedListener);
    }

    public abstract List<K> getModuleDataList();

    public abstract void onModuleSelected(int position);

    public void notifyModuleDataChange(K moduleData) {
        if (mVerticalRecyclerView == null) {
            return;
        }
        // Data without a unique id cannot be matched to any row, so it is ignored.
        if (moduleData != null && !StringUtils.isEmpty(moduleData.getUniqueId())) {
            String dataId = moduleData.getUniqueId();

            // The cast relies on every child of the vertical list being a BaseRowView.
            BaseRowView focusChild = (BaseRowView) mVerticalRecyclerView.getFocusedChild();
            int focusChildIndex = mVerticalRecyclerView.indexOfChild(focusChild);

            //先匹配焦点
            if (focusChild != null && focusChild.getRowUniqueId().equals(dataId)) {
                List rowItemList = focusChild.getRowViewData().getRowItemList();
                // The old size is where the new items start, e.g. 5 existing items plus 3 new ones
                // notifies an insertion at 5 with count 3.
                int sPos = rowItemList.size();
                rowItemList.addAll(moduleData.getRowItemList());

                focusChild.getHorRecyclerView().getAdapter().notifyItemRangeInserted(sPos, moduleData.getRowItemList().size());
                // Item offsets can depend on positions, so decorations are recomputed after the
                // insertion.
                focusChild.getHorRecyclerView().invalidateItemDecorations();

                return;
            }

            //匹配可见项
            int childCount = mVerticalRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The focused row was already checked above, so it is skipped here.
                if (i != focusChildIndex) {
                    BaseRowView rowView = (BaseRowView) mVerticalRecyclerView.getChildAt(i);
                    if (rowView.getRowUniqueId().equals(dataId)) {
                        List rowItemList = rowView.getRowViewData().getRowItemList();
                        int sPos = rowItemList.size();
                        rowItemList.addAll(moduleData.getRowItemList());

                        rowView.getHorRecyclerView().getAdapter().notifyItemRangeInserted(sPos, moduleData.getRowItemList().size());
                        rowView.getHorRecyclerView().invalidateItemDecorations();

                        return;
                    }
                }
            }

            //匹配所有
            int adapterPosition = mVerticalRecyclerView.getChildAdapterPosition(mVerticalRecyclerView.getChildAt(0));
            List otts = moduleData.getRowItemList();

            int upPosition = adapterPosition - 1;
            int downPosition = adapterPosition + 1;

            List<K> moduleDataList = getModuleDataList();
            if (moduleDataList == null || moduleDataList.size() == 0) {
                return;
            }
            // Runs until both indexes leave the list, so an id found nowhere ends the search with
            // no change.
            while (upPosition >= 0 || downPosition < moduleDataList.size()) {
                if (upPosition >= 0) {
                    if (moduleDataList.get(upPosition).getUniqueId().equals(dataId)) {
                        // Only the data changes here; no view shows this row, so no adapter is
                        // notified.
                        moduleDataList.get(upPosition).getRowItemList().addAll(otts);
                        return;
                    }
                    upPosition--;

                }
                if (downPosition < moduleDataList.size()) {
                    if (moduleDataList.get(downPosition).getUniqueId().equals(dataId)) {
                        moduleDataList.get(downPosition).getRowItemList().addAll(otts);
                        return;
                    }
                    downPosition++;
                }
            }
        }
    }

    /**
     * Lets a listener receive the selected row's data together with its position and offset.
     */
    public interface OnModuleSelectedListener<T extends BaseRowBean> {

        /**
         * 选中模板回调
         *
         * @param root     选中的模块数据
         * @param position module的位置
         * @param offset   module的偏移位置
         */
        void onModuleSelected(T root, int position, int offset);
    }

    public void setOnItemClickListener(BaseModule.ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemSelectedListener(BaseModule.ItemFocusListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setOnModuleSelectedListener(OnModuleSelectedListener onModuleSelectedListener) {
        mOnModuleSelectedListener = onModuleSelectedListener;
    }

    /**
     * Package-private so that only code in this widget package attaches the list that
     * notifyModuleDataChange searches.
     */
    void setRecyclerView(VerticalRecyclerView verticalRecyclerView) {
        mVerticalRecyclerView = verticalRecyclerView;
    }
}
