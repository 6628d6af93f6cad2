/*
 * Loads channel data for a view: loadChannels gives a listener to an OverseaChannelFetcher, and
 * that listener passes success or failure on to the page field inherited from WeakPageRef, cast to
 * ChannelView.
 */
package app.channel;

import com.cyvenor.tv.oversea.http.RequestListener;
import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;

import app.presenter.WeakPageRef;

public class ChannelPresenterImpl extends WeakPageRef implements ChannelPresenter {

    private ChannelFetcher channelFetcher;

    public ChannelPresenterImpl(ChannelView page) {
        super(page);
        channelFetcher = new OverseaChannelFetcher();
    }


    @Override
    public void loadChannels() {

        RequestListener listener = new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to ChannelEntity, so the fetcher must deliver that type on
                // success.
                notifyLoaded((ChannelEntity) result);
            }

            @Override
            public void onFailed(String msg, int code) {
                ((ChannelView) page).onChannelError(msg);
            }

            public void notifyLoaded(ChannelEntity entity) {
                ((ChannelView) page).onChannelLoaded(entity);
            }
        };

        channelFetcher.fetchChannel(listener);
    }

}
