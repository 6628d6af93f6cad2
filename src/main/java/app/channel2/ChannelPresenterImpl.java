/*
 * Turns channel page events into repository requests and pushes each result to the page held by
 * the base class, cast to ChannelModuleView. Module and channel loads share one synchronized map
 * keyed by module id or channel id. A key present in it marks a request in flight, so a repeat
 * event for the same key is dropped until that request's success or failure callback removes the
 * key. Video detail requests and the history lookup are not tracked and can overlap.
 */
package app.channel2;

import app.presenter.WeakPageRef;

import com.cyvenor.tv.oversea.http.RequestListener;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.entity.VideoDetailEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelPresenterImpl extends WeakPageRef implements ChannelEventHandler {

    /**
     * In-flight marks, keyed by module id or channel id, with the request's listener as the value.
     * The map is wrapped as synchronized so that adds from event handlers and removals from
     * callbacks go through one lock.
     */
    private Map pendingRequests;
    private ChannelDataSource repository;

    public ChannelPresenterImpl(ChannelModuleView view) {
        super(view);
        pendingRequests = Collections.synchronizedMap(new HashMap());
        repository = new ChannelDataRepository();
    }

    @Override
    public void onVideoItemSelected(final ChannelModuleEntity.ModulesBean.VideoListBean video, String pageName) {
        RequestListener listener = new RequestListener<VideoDetailEntity>() {
            @Override
            public void onSuccess(VideoDetailEntity entity) {
                onDetailLoaded(entity);
            }

            public void onDetailLoaded(VideoDetailEntity entity) {
                ((ChannelModuleView) page).showVideoDetail(video, entity);
            }

            @Override
            public void onFailed(String errorType, int errorCode) {
                ((ChannelModuleView) page).showEmptyTip(errorType);
            }
        };

        repository.fetchVideoDetail(video, pageName, listener);
    }

    @Override
    public void onRetry() {
        // The play history is read straight from the repository, with no callback, and handed to
        // the page as is.
        List historyList = repository.getPlayHistory();
        ((ChannelModuleView) page).showHistoryList(historyList);
    }

    @Override
    public void onModuleSelected(final ChannelModuleEntity.ModulesBean module) {
        // A module without an id can't be marked in flight, so it is ignored.
        if (module == null || module.getModuleId() == null) {
            return;
        }
        if (pendingRequests.containsKey(module.getModuleId())) {
            return;
        }

        RequestListener<ChannelModuleEntity.ModulesBean> requestListener =
                new RequestListener<ChannelModuleEntity.ModulesBean>() {
                    @Override
                    public void onSuccess(ChannelModuleEntity.ModulesBean bean) {
                        handleModule(bean);
                    }

                    public void handleModule(ChannelModuleEntity.ModulesBean bean) {
                        // A null bean, or one without page info, only clears the mark. Otherwise a
                        // module on page "2" that gets page "2" back leaves the page untouched,
                        // while a page "3" response goes to showModuleChange.
                        if (bean != null && bean.getPageInfo() != null) {
                            // the same page came back: clear the pending mark and show nothing
                            if (module.getPageInfo() != null
                                    && module.getPageInfo().getPageIndex().equals(bean.getPageInfo().getPageIndex())) {
                                pendingRequests.remove(module.getModuleId());
                                return;
                            }
                            ((ChannelModuleView) page).showModuleChange(module, bean);
                        }

                        pendingRequests.remove(module.getModuleId());
                    }

                    @Override
                    public void onFailed(String errorType, int errorCode) {
                        ((ChannelModuleView) page).showLoadingTip(errorType);
                        pendingRequests.remove(module.getModuleId());
                    }
                };

        repository.fetchModuleData(module, requestListener);
        // Marks the module as in flight. Every callback path removes
        // the mark.
        pendingRequests.put(module.getModuleId(), requestListener);
    }

    @Override
    public void onChannelLoaded(final String channelId, final ChannelModuleEntity lastEntity) {
        // A channel that is already loading is ignored, so repeated load events produce one
        // request.
        if (pendingRequests.containsKey(channelId)) {
            return;
        }

        RequestListener<ChannelModuleEntity> listener = new RequestListener<ChannelModuleEntity>() {
            @Override
            public void onSuccess(ChannelModuleEntity entity) {
                handleChannelModule(entity);
            }

            public void handleChannelModule(ChannelModuleEntity entity) {
                // The mark is cleared before any check, so every response, including dropped ones,
                // frees the channel for the next load.
                pendingRequests.remove(channelId);
                // Page index "1" replaces the whole channel list, and any other index counts as a
                // further page. An entity without page info changes nothing.
                if (entity.getPageInfo() != null && entity.getPageInfo().getPageIndex().equals("1")) {
                    ((ChannelModuleView) page).showChannelModules(entity);
                } else if (entity.getPageInfo() != null) {
                    if (lastEntity != null) {
                        // A response for the page already held is dropped: last index "2" and new
                        // index "2" shows nothing, while new index "3" goes to
                        // showChannelModuleUpdate.
                        if (entity.getPageInfo().getPageIndex().equals(lastEntity.getPageInfo().getPageIndex())) {
                            return;
                        }
                    }
                    ((ChannelModuleView) page).showChannelModuleUpdate(entity);
                }
            }

            @Override
            public void onFailed(String errorType, int errorCode) {
                ((ChannelModuleView) page).showErrorTip(errorType);
                pendingRequests.remove(channelId);
            }
        };

        repository.fetchChannelModules(channelId, lastEntity, listener);
        pendingRequests.put(channelId, listener);
    }
}
