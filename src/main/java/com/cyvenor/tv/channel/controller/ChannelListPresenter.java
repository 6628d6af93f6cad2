/*
 * Sends a show report for each module section visible in the list, at most once between two page
 * shows. refresh walks the list's attached child views, maps each to its section through
 * ChannelAdapter.getItem, and records it in a set that onPageShow empties; a scroll listener added
 * in the constructor calls refresh when scrolling stops while active is true.
 */
package com.cyvenor.tv.channel.controller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.channel.adapter.ChannelAdapter;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.channel.views.sections.BaseSection;
import com.cyvenor.tv.sdk.reporter.http.parameter.ShowReportParams;
import com.cyvenor.tv.sdk.templateview.item.TemplateItem;

import java.util.HashSet;
import java.util.Set;

import app.report.ReportSender;
import app.report2.ReportUrls;
import log.Logger;

/**
 * Show reports of the channel list: refresh reports each module on screen once per page show.
 * While the user moves in the list (active), every stop of a scroll refreshes.
 */
public class ChannelListPresenter {

    private static final String TAG = "ChannelListPresenter";

    private final RecyclerView list;
    private final Set<TemplateItem> reported = new HashSet<>();
    private boolean active;

    public ChannelListPresenter(RecyclerView list) {
        this.list = list;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the change to idle triggers a report, so views passed during a fling are
                // not counted.
                if (active && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refresh();
                }
            }
        });
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onPageShow(int enterType, int endType) {
        reported.clear();
    }

    public void refresh() {
        if (!(list.getAdapter() instanceof ChannelAdapter)) {
            return;
        }
        ChannelAdapter adapter = (ChannelAdapter) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A child without an adapter position gives -1, for which getItem returns null, so it
            // is skipped.
            TemplateItem item = adapter.getItem(list.getChildAdapterPosition(child));
            if (!(item instanceof BaseSection) || reported.contains(item)) {
                continue;
            }
            // The section is marked before the module check, so a section without a module is not
            // looked at again until the next page show.
            reported.add(item);
            ChannelModuleListBean module = ((BaseSection<?>) item).getModule();
            if (module == null) {
                continue;
            }
            Logger.debug(TAG, "report show of module " + module.getModuleId());
            // The section's index goes in as the position text, beside the module id and module
            // type.
            ShowReportParams params = new ShowReportParams(null, String.valueOf(item.getIndex()), null, null, null,
                    null, null, module.getModuleId(), module.getOttModuleType(), null, null);
            ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, params);
        }
    }
}
