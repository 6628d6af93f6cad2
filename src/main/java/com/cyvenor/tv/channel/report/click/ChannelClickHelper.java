package com.cyvenor.tv.channel.report.click;

import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.channel.data.bean.videocontent.IShortVideoContent;
import com.cyvenor.tv.sdk.reporter.http.parameter.ClickReportParams;

import app.report.ReportSender;
import app.report2.ReportUrls;
import log.Logger;

/**
 * Click reports of the channel page items. While the page refreshes clicks are not clickable and
 * onVideoClick reports nothing.
 */
public class ChannelClickHelper {

    private static ChannelClickHelper instance;

    private boolean clickable = true;

    public static synchronized ChannelClickHelper getInstance() {
        if (instance == null) {
            instance = new ChannelClickHelper();
        }
        return instance;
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
        send(model.getCid(), model.getFpos(), model.getName(), model.getJumpId(), model.getJumpKind(), model.getOttJumpUrl());
    }

    public void reportContentClick(IShortVideoContent content) {
        if (content == null) {
            return;
        }
        send(content.getCid(), content.getFpos(), content.getShowName(), content.getJumpId(), content.getJumpKind(), null);
    }

    public void reset() {
        clickable = true;
    }

    public void clear() {
        clickable = true;
    }

    /**
     * Drops the shared instance; the next getInstance starts clickable again.
     */
    public void release() {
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
