/*
 * Builds the network requests behind a channel page and turns their results into RequestListener
 * calls. fetchChannelModules loads a page of a channel's modules and attaches local play history,
 * built by getPlayHistory, to the first history module. fetchModuleData loads the next page of one
 * module's videos. fetchVideoDetail loads detail data for a channel. Each request runs as a task
 * whose callback treats a cache key of "0" as success, passes any other key on as an integer error
 * code, and reports -1 when the result or key is missing or the request fails.
 */
package app.channel2;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.oversea.entity.GetClipFuseInfoEntity;
import com.cyvenor.tv.oversea.http.RequestListener;
import com.cyvenor.tv.oversea.http.parameter.ChannelModulesParameter;
import com.cyvenor.tv.oversea.http.parameter.StaticModulesDataParameter;
import com.cyvenor.tv.oversea.http.parameter.VideoDetailParameter;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.entity.VideoDetailEntity;
import com.cyvenor.tv.oversea.launcher.task.ChannelModulesTask;
import com.cyvenor.tv.oversea.launcher.task.GetStaticModuleDataTask;
import com.cyvenor.tv.oversea.launcher.task.VideoDetailTask;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;

import app.playhistory.PlayHistoryManager;

import java.util.ArrayList;
import java.util.List;

public class ChannelDataRepository implements ChannelDataSource{

    @Override
    public void fetchChannelModules(String channelId, ChannelModuleEntity channelInfo, RequestListener listener) {
        // Both stay null on the first load, when there is no previous page info, so the parameter
        // object receives nulls.
        String pageNum = null;
        String moduleOffset = null;
        if (channelInfo != null && channelInfo.getPageInfo() != null) {
            // The request asks for the page after the last loaded one: a page index of "2"
            // requests page "3", continuing from the server's next index as given.
            int page = Integer.valueOf(channelInfo.getPageInfo().getPageIndex());
            pageNum = String.valueOf(page + 1);
            moduleOffset = channelInfo.getPageInfo().getNextIndex();
        }
        ChannelModulesParameter param = new ChannelModulesParameter(channelId, "10", pageNum, moduleOffset);
        ChannelModulesTask task = new ChannelModulesTask(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject result, String msg) {
                Log.d("OverseaChannelModuleMod", "fetchChannelModuleData:onFailure: result:" + JSON.toJSONString(result) + "  msg:" + msg);
                listener.onFailed("request onFailure:" + msg, -1);
            }

            @Override
            public void onSuccess(NetworkResult result) {
                Log.d("OverseaChannelModuleMod", "fetchChannelModuleData:onSuccess: result:" + JSON.toJSONString(result));
                // Only a cache key of exactly "0" counts as success; a key such as "404" is parsed
                // and passed on with the server message, and a missing result or key gives -1.
                if (result == null || result.getCacheKey() == null || !result.getCacheKey().equals("0")) {
                    if (result != null && result.getCacheKey() != null) {
                        listener.onFailed(result.getMessage(), Integer.parseInt(result.getCacheKey()));
                    } else {
                        listener.onFailed("result is Null", -1);
                    }
                } else {
                    // History is read once before the scan so the same list can be attached to the
                    // history module; a null or empty list leaves the flag false.
                    List list = getPlayHistory();
                    boolean isHasHistoryData = false;
                    if (list != null && list.size() != 0){
                        isHasHistoryData = true;
                    }
                    Log.e("OverseaChannelModuleMod", "onSuccess: isHasHistoryData:"+isHasHistoryData);
                    try {
                        // Casts and module access sit inside the try, so a wrong data type or a
                        // null module list ends in onFailed with -1.
                        for (int i = 0; i < ((ChannelModuleEntity)result.getData()).getModules().size(); i++) {
                            ChannelModuleEntity.ModulesBean module =
                                    ((ChannelModuleEntity)result.getData()).getModules().get(i);
                            // Only the first module of type "2005" is recorded on the entity with
                            // its index, title and object; the break leaves any later module of
                            // that type untouched.
                            if (module.getModuleType() != null && module.getModuleType().equals("2005")){
                                ((ChannelModuleEntity)result.getData()).setHistoryModuleIndex(i);
                                ((ChannelModuleEntity)result.getData()).setHistoryModuleTitle(module.getModuleTitle());
                                ((ChannelModuleEntity)result.getData()).setHistoryModule(module);
                                ((ChannelModuleEntity)result.getData()).setHasPlayHistoryModule(true);
                                // Without local history the module keeps the video list the server
                                // sent.
                                if (isHasHistoryData){
                                    module.setVideoList(list);
                                }
                                break;
                            }
                        }
                        listener.onSuccess((ChannelModuleEntity)result.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailed( e.getMessage(), -1);
                    }
                }
            }
        }, param);
        task.execute();
    }

    @Override
    public void fetchModuleData(ChannelModuleEntity.ModulesBean module, RequestListener listener) {//请求模块视频列表数据
        // A missing id or page field returns before any request and without calling the listener.
        if (module == null || module.getModuleId() == null || module.getPageInfo() == null
                || module.getPageInfo().getPageSize() == null || module.getPageInfo().getPageIndex() == null
                || module.getPageInfo().getNextIndex() == null) {
            return;
        }
        // Asks for the page after the module's current one, so index "0" becomes "1", starting
        // from the module's next index.
        StaticModulesDataParameter params = new StaticModulesDataParameter(module.getModuleId(),
                "50", String.valueOf(Integer.valueOf(module.getPageInfo().getPageIndex()).intValue() + 1),
                module.getPageInfo().getNextIndex());
        GetStaticModuleDataTask task = new GetStaticModuleDataTask(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject result, String msg) {
                listener.onFailed("request onFailure:" + msg, -1);
            }

            @Override
            public void onSuccess(NetworkResult result) {
                // Same rule as the channel request: key "0" delivers the data as a module bean,
                // another key becomes an integer code, and a null result or key gives -1.
                if (result != null && result.getCacheKey() != null && result.getCacheKey().equals("0")) {
                    listener.onSuccess((ChannelModuleEntity.ModulesBean)result.getData());
                } else if (result != null&& result.getCacheKey() != null) {
                    listener.onFailed(result.getMessage(), Integer.parseInt(result.getCacheKey()));
                } else {
                    listener.onFailed("result is Null", -1);
                }
            }
        }, params);
        task.execute();
    }

    @Override
    public List getPlayHistory() {//加载历史列表数据
        PlayHistoryManager manager = PlayHistoryManager.getInstance();
        // Returns null, not an empty list, when the manager or its history is absent or empty.
        if (manager == null || manager.getAllHistory() == null || manager.getAllHistory().size() == 0) {
            return null;
        }
        List videoList = new ArrayList();
        PlayHistoryModel model;
        ChannelModuleEntity.ModulesBean.VideoListBean videoItem;
        List<PlayHistoryModel> historyList = manager.getAllHistory();
        for (int i = 0; i < historyList.size(); i++) {
            model = historyList.get(i);
            // Null entries are skipped, so the result can be an empty list; fetchChannelModules
            // treats that like null.
            if (model==null){
                continue;
            }
            videoItem = new ChannelModuleEntity.ModulesBean.VideoListBean();
            // Cover and title start from the history record and may be replaced below by values
            // for the current language.
            videoItem.setImageUrl1(model.getPImage());//封面
            videoItem.setVideoTitle(model.getPName());//第一行
            videoItem.setHistoryData(model);
            GetClipFuseInfoEntity clipFuseInfoEntity;
            // The language is compared as a string: a current language of 1 matches an overseas
            // entry whose abroad id is "1".
            String curLang=String.valueOf(SettingConfigManager.getInstance().getCurrentLanguage());
            // If the stored JSON is absent or parses to null, the item keeps its history values
            // and gets no detail parameter.
            if (model.getOverseaInfoStr() != null &&
                    (clipFuseInfoEntity = JSON.parseObject(model.getOverseaInfoStr(), GetClipFuseInfoEntity.class)) != null) {
                videoItem.setDetailParam(clipFuseInfoEntity.getDetailParam());
                if (clipFuseInfoEntity.getOverseas() != null) {
                    // 使用与当前语言匹配的海外信息
                    for (GetClipFuseInfoEntity.OverseasBean overseasBean : clipFuseInfoEntity.getOverseas()) {
                        String lang=overseasBean.getAbroadId();
                        if(lang!=null&&lang.equals(curLang)){
                            // Empty values never overwrite the defaults, and the entity's ImageH
                            // replaces the cover only when a matching language entry is found.
                            if(!TextUtils.isEmpty(overseasBean.getClipName())){
                                videoItem.setVideoTitle(overseasBean.getClipName());
                            }
                            if(!TextUtils.isEmpty(clipFuseInfoEntity.getImageH())){
                                videoItem.setImageUrl1(clipFuseInfoEntity.getImageH());
                            }
                            break;
                        }
                    }
                }
            }
            // Sets the detail id on the history record attached to the item from the model's
            // uniClipId.
            videoItem.getHistoryData().setDetailId(model.getUniClipId());
            videoList.add(videoItem);
        }

        return videoList;
    }

    @Override
    public void fetchVideoDetail(ChannelModuleEntity.ModulesBean.VideoListBean video, String channelId, RequestListener listener) {//加载VideoDetail信息
        // Only the channel id goes into the request; on key "0" the data is delivered as a
        // VideoDetailEntity.
        VideoDetailParameter param = new VideoDetailParameter(channelId);
        VideoDetailTask task = new VideoDetailTask(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject result, String msg) {
                Log.d("OverseaChannelModuleMod", "fetchVideoDetailData:onFailure: result:" + JSON.toJSONString(result) + "  msg:" + msg);
                listener.onFailed("request onFailure:" + msg, -1);
            }

            @Override
            public void onSuccess(NetworkResult result) {
                Log.d("OverseaChannelModuleMod", "fetchVideoDetailData:onSuccess: result:" + JSON.toJSONString(result));
                if (result == null || result.getCacheKey() == null || !result.getCacheKey().equals("0")) {
                    if (result != null&& result.getCacheKey() != null) {
                        listener.onFailed(result.getMessage(), Integer.parseInt(result.getCacheKey()));
                    } else {
                        listener.onFailed("result is Null", -1);
                    }
                } else {
                    listener.onSuccess((VideoDetailEntity)result.getData());
                }
            }
        }, param);
        task.execute();
    }

}
