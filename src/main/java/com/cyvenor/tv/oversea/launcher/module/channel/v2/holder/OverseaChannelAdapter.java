/*
 * Supplies the channel page's module rows, each bound by a NormalHolder. setModules keeps only
 * modules with at least one video. Each bind of a NormalHolder records two lookups: module unique
 * id to that row's inner RecyclerView, and row position to holder, so visibility changes and
 * release can reach every bound row. Module selection is routed to the module listener according
 * to module type.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2.holder;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.common.BaseModuleHolder;
import com.cyvenor.tv.sdk.desktop.template.BaseModule;
import com.cyvenor.tv.sdk.desktop.widget.BaseModuleAdapter;
import com.cyvenor.tv.sdk.desktop.widget.BaseRowBean;

import channel.ChannelModuleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverseaChannelAdapter extends BaseModuleAdapter<ChannelModuleEntity.ModulesBean> {
    private List moduleList = new ArrayList<>();
    private ChannelModuleListener moduleListener;
    /**
     * Holders keyed by row position; a rebind at the same position replaces the entry.
     */
    private SparseArray holders;
    private HashMap uniqueIdMap = new HashMap<>();
    private TitleVisibilityProvider titleVisibilityProvider;

    public interface TitleVisibilityProvider {
        boolean isTitleVisible();
    }

    public HashMap getUniqueIdMap() {
        return uniqueIdMap;
    }

    /**
     * The provider is read at creation time, so it must be set before rows are created for it to
     * affect them.
     */
    @Override
    public BaseModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (titleVisibilityProvider == null) {
            return NormalHolder.create(parent);
        } else {
            return NormalHolder.createWithTitleVisibilityProvider(parent, titleVisibilityProvider);
        }
    }

    /**
     * Releases each holder's title map, then drops the map, so setHolderViewsVisible does nothing
     * until the next bind.
     */
    public void releaseHolders() {
        if (holders != null) {
            for (int i = 0; i < holders.size(); i++) {
                if (holders.valueAt(i) != null) {
                    ((NormalHolder) holders.valueAt(i)).releaseChildViews();
                }
            }
            holders.clear();
            holders = null;
        }
    }

    /**
     * Positions used elsewhere refer to this filtered list: from modules with 3, 0 and 2 videos,
     * only the first and third remain, at positions 0 and 1.
     */
    public void setModules(List list) {
        // A fresh list is built rather than the caller's list being changed.
        this.moduleList = new ArrayList();
        for (ChannelModuleEntity.ModulesBean modulesBean : (List<ChannelModuleEntity.ModulesBean>) list) {
            if(modulesBean.getVideoList() != null && modulesBean.getVideoList().size() > 0) {
                this.moduleList.add(modulesBean);
            }
        }
        notifyDataSetChanged();
    }

    public void setTitleVisibilityProvider(TitleVisibilityProvider titleVisibilityProvider) {
        this.titleVisibilityProvider = titleVisibilityProvider;
    }

    @Override
    public int getItemCount() {
        return moduleList == null ? 0 : moduleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Modules whose type string is "2001" get view type 2001; others keep the base type.
        if ("2001".equals(((ChannelModuleEntity.ModulesBean) moduleList.get(position)).getModuleType())) {
            return 2001;
        }
        return super.getItemViewType(position) ;
    }

    @Override
    public List<ChannelModuleEntity.ModulesBean> getModuleDataList() {
        return moduleList;
    }

    public void setModuleListener(ChannelModuleListener listener) {
        this.moduleListener = listener;
    }

    public void setHolderViewsVisible(boolean visible) {
        if (holders != null) {
            for (int i = 0; i < holders.size(); i++) {
                if (holders.valueAt(i) != null) {
                    ((NormalHolder) holders.valueAt(i)).setChildViewsVisible(visible);
                }
            }
        }
    }

    @Override
    public void onModuleSelected(int position) {
        // Out-of-range positions and a missing listener are ignored; modules of type "2001" report
        // onModuleFocused, and all others report onModuleSelected.
        if (moduleListener != null && position >= 0 && position < moduleList.size()) {
            if ("2001".equals(((ChannelModuleEntity.ModulesBean) moduleList.get(position)).getModuleType())) {
                moduleListener.onModuleFocused((ChannelModuleEntity.ModulesBean) moduleList.get(position), position, getItemCount());
            } else {
                moduleListener.onModuleSelected((ChannelModuleEntity.ModulesBean) moduleList.get(position), position, getItemCount());
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseModule holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bindRow((BaseRowBean) moduleList.get(position), position);
        if (holder instanceof BaseModuleHolder) {
            // Rebinding a module with the same unique id overwrites its entry with the current
            // holder's RecyclerView.
            uniqueIdMap.put(((ChannelModuleEntity.ModulesBean) moduleList.get(position)).getUniqueId(),
                    ((BaseModuleHolder) holder).getRecyclerView());
        }

        if (holder instanceof NormalHolder) {
            NormalHolder normalHolder = (NormalHolder) holder;
            // The row learns its position here so its item callbacks can report it.
            normalHolder.setPosition(position);
            if (holders == null) {
                holders = new SparseArray();
            }
            holders.put(position, normalHolder);
        }
    }
}
