/*
 * Callbacks a page implements to receive channel load results.
 */
package app.channel;

import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;

import app.presenter.BaseView;

public interface ChannelView extends BaseView {
    void onChannelLoaded(ChannelEntity entity);

    void onChannelError(String msg);
}
