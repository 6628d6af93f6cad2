/*
 * Builds click reports for the items of the channel page shown and sends them as GET requests to
 * the dispatcher url. The page binds its vClassId through init and adds one ChannelClickItem per
 * module it shows; reportClick looks the clicked video up in those items to fill in its position
 * and module, and falls back to vClassId when the video has no cid. Clicks from onVideoClick are
 * dropped while clickable is false, while reportClick and reportContentClick always send. reset
 * and clear empty the items and make clicks count again.
 */
package com.cyvenor.tv.channel.report.click;

import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.channel.data.bean.videocontent.IShortVideoContent;
import com.cyvenor.tv.sdk.reporter.http.parameter.ClickReportParams;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.report.ReportSender;
import app.report2.ReportUrls;
import log.Logger;

/**
 * Click reports of the channel page items. While the page refreshes clicks are not clickable and
 * onVideoClick reports nothing.
 */
public class ChannelClickHelper {

    private static ChannelClickHelper instance;

    /**
     * Set by the page through setClickable and read only by onVideoClick.
     */
    private boolean clickable = true;

    /**
     * Grows with each addItem and is emptied only by reset and clear, so the page must clear it
     * when its modules change.
     */
    private final List<ChannelClickItem> items = new ArrayList<>();
    private String vClassId;

    public static synchronized ChannelClickHelper getInstance() {
        if (instance == null) {
            instance = new ChannelClickHelper();
        }
        return instance;
    }

    /**
     * Binds the helper to the channel page now shown; its vClassId is the cid of the reports whose
     * video has none.
     */
    public void init(RecyclerView.Adapter<?> adapter, RecyclerView list, String viewType, String vClassId) {
        // Only the vClassId is kept; it stays until the next init.
        this.vClassId = vClassId;
    }

    public void addItem(ChannelClickItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void onVideoClick(ChannelVideoModel model) {
        if (!clickable) {
            Logger.d("ChannelClickHelper", "onVideoClick ignored, not clickable");
            return;
        }
        reportClick(model);
    }

    public void reportClick(ChannelVideoModel model) {
        if (model == null) {
            return;
        }
        String vpos = null;
        String moduleId = null;
        String moduleType = null;
        // The first module that holds the video gives its place and module fields; a video in no
        // module is reported with those left null.
        for (ChannelClickItem item : items) {
            if (item.contains(model)) {
                vpos = String.valueOf(item.getIndex());
                moduleId = item.getModuleId();
                moduleType = item.getModuleType();
                break;
            }
        }
        // For example, a video whose cid is empty is reported under the channel's vClassId.
        String cid = model.getCid() == null || model.getCid().isEmpty() ? vClassId : model.getCid();
        ClickReportParams params = new ClickReportParams(null, vpos, model.getFpos(), null, cid, null, null, moduleId,
                moduleType, null, null, model.getName(), model.getJumpId(), model.getJumpKind(), model.getOttJumpUrl(), null);
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, params);
    }

    public void reportContentClick(IShortVideoContent content) {
        if (content == null) {
            return;
        }
        // Content clicks carry no module fields and are sent even while clicks are not clickable.
        String cid = content.getCid() == null || content.getCid().isEmpty() ? vClassId : content.getCid();
        send(cid, content.getFpos(), content.getShowName(), content.getJumpId(), content.getJumpKind(), null);
    }

    public void reset() {
        clickable = true;
        items.clear();
    }

    public void clear() {
        clickable = true;
        items.clear();
    }

    /**
     * Drops the shared instance; the next getInstance starts clickable again.
     */
    public void release() {
        // Locks on the class, as getInstance does, so a release and a getInstance do not
        // interleave.
        synchronized (ChannelClickHelper.class) {
            instance = null;
        }
    }

    private void send(String cid, String hpos, String name, String contentId, String actionId, String jumpUri) {
        ClickReportParams params = new ClickReportParams(null, null, hpos, null, cid, null, null, null, null,
                null, null, name, contentId, actionId, jumpUri, null);
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, params);
    }
}
