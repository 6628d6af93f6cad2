/*
 * Records and looks up play history for the VOD player. addHistory turns a VideoInfoModel and a
 * position into a PlayHistoryModel. It then reports a LaunchBuilder record to
 * HistoryOperatorManager through sendNiuNaiHistory, hands the model to PlayHistoryManager and can
 * broadcast it through PlayHistorySync and an app-local Intent. queryHistory and queryClipHistory
 * go the other way: they load a PlayHistoryModel by video id or by pid and map it back into a
 * VideoInfoModel with toVideoInfo. The constructor has to run first, because it obtains the
 * PlayHistoryManager singleton and initializes HistoryOperatorManager, which sendNiuNaiHistory
 * later reads through getInstance.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import app.channel.jump.PlayerUtils;
import app.launch.ClipType;
import app.launch.LaunchBuilder;
import app.launch.VideoType2;
import log.Logger;
import app.history3.HistoryOperatorManager;
import app.playhistory.PlayHistoryManager;
import app.history2.PlayHistorySync;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.StringUtils;

public class HistoryJobController {

    /**
     * Taken from the singleton once in the constructor; the query methods still guard against it
     * being null.
     */
    private PlayHistoryManager playHistoryManager;

    /**
     * Divisor applied to DateUtils.now() to get the update time stored with each history entry.
     */
    private int timeScale = 1000;

    private Context context;

    public HistoryJobController(Context context) {
        this.context = context;
        playHistoryManager = PlayHistoryManager.getInstance();
        HistoryOperatorManager.init(context, "0");
    }

    public void release() {

    }


    /**
     * Compares the number with the album value first, then the collection value; any other number
     * becomes TYPE_SINGLE_VIDEO.
     */
    private VideoType2 toVideoType(int type) {

        if (type == VideoType2.TYPE_ALBUM_VIDEO.getValue()) {
            return VideoType2.TYPE_ALBUM_VIDEO;
        } else if (type == VideoType2.TYPE_COLLECT_VIDEO.getValue()) {
            return VideoType2.TYPE_COLLECT_VIDEO;
        }

        return VideoType2.TYPE_SINGLE_VIDEO;
    }

    /**
     * Empty or non-numeric input falls back to INTACT before any parsing, as does a number that
     * matches none of the four ClipType values. For example, a value equal to PREVIEW.getValue()
     * gives PREVIEW.
     */
    private ClipType parseClarity(String transform) {
        if(StringUtils.equalsNull(transform) || !StringUtils.isNumeric(transform)){
            return ClipType.INTACT;
        }
        int clarity = Integer.valueOf(transform);
        if (clarity == ClipType.HIGH_LIGHT.getValue()) {
            return ClipType.HIGH_LIGHT;
        } else if (clarity == ClipType.INTACT.getValue()) {
            return ClipType.INTACT;
        } else if (clarity == ClipType.PREVIEW.getValue()) {
            return ClipType.PREVIEW;
        } else if (clarity == ClipType.SHORT.getValue()) {
            return ClipType.SHORT;
        } else {
            return ClipType.INTACT;
        }
    }
    /**
     * Builds a LaunchBuilder from the video info and passes it to HistoryOperatorManager.onStop.
     * playType is the pType computed in addHistory, so 3 selects the clip fields and 2 selects the
     * pl fields.
     */
    private void sendNiuNaiHistory(VideoInfoDataModel videoInfoDataModel, int playType, long currentPosition) {
        if (videoInfoDataModel == null) {
            Logger.error("HistoryJobController", "notifyNiuNaiOsHistory failed videoInfoDataModel is null");
            return;
        }
        String videoId = videoInfoDataModel.getVideoId();
        String pId = videoInfoDataModel.getClipId();
        String plId = videoInfoDataModel.getPlId();

        LaunchBuilder launchBuilder = new LaunchBuilder();
        launchBuilder.setContentId(videoId);
        launchBuilder.setAlbumId(videoInfoDataModel.getVideoName());
        launchBuilder.setVideoId(pId);
        launchBuilder.setName(videoInfoDataModel.getClipName());

        String coverUrl = videoInfoDataModel.getVideoImage();
        // The cover starts as the video image. It is replaced by the clip image for type 3 or the
        // pl image for type 2, but only when that image is non-empty.
        if (playType == 3 && !StringUtils.equalsNull(videoInfoDataModel.getClipImage())) {
            coverUrl = videoInfoDataModel.getClipImage();
        } else if (playType == 2 && !StringUtils.equalsNull(videoInfoDataModel.getPlImage())) {
            coverUrl = videoInfoDataModel.getPlImage();
        }
        launchBuilder.setCoverUrl(coverUrl);

        launchBuilder.setDuration(videoInfoDataModel.getDuration());
        launchBuilder.setStartTime(currentPosition);


        String info = videoInfoDataModel.getInfo();
        // When info is empty, updateInfo is used as the remark instead.
        if (StringUtils.equalsNull(info)) {
            //更新至
            info = videoInfoDataModel.getUpdateInfo();
        }
        Logger.info("HistoryJobController", "notifyNiuNaiOsHistory info : " + info);
        launchBuilder.setRemark(info);


        // uri
        StringBuilder sb = new StringBuilder();
        // partId, clipId and plId are each appended only when non-empty, while type, title and
        // playTime are always appended.
        sb.append("sampleapp://vod/player?");

        if (!StringUtils.equalsNull(videoId)) {
            sb.append("partId");
            sb.append("=");
            sb.append(videoId);
        }
        if (!StringUtils.equalsNull(pId)) {
            sb.append("&");
            sb.append("clipId");
            sb.append("=");
            sb.append(pId);
        }
        if (!StringUtils.equalsNull(plId)) {
            sb.append("&");
            sb.append("plId");
            sb.append("=");
            sb.append(plId);
        }
        sb.append("&");
        sb.append("type");
        sb.append("=");
        sb.append(playType);

        sb.append("&");
        sb.append("title");
        sb.append("=");
        // Only the title is URI-encoded; the id values are appended as they are.
        sb.append(Uri.encode(videoInfoDataModel.getTitle()));

        sb.append("&");
        sb.append("playTime");
        sb.append("=");
        // playTime is currentPosition multiplied by 1000, while setStartTime above receives the
        // unscaled position.
        sb.append(currentPosition * 1000L);

        Logger.warn("HistoryJobController", "notifyNiuNaiOsHistory name = " + videoInfoDataModel.getVideoName() + ",  videoId = " + videoId +
                ", clipId = " + pId + ", plId = " + plId + ", jumpUrl = " + sb.toString());
        launchBuilder.setUri(sb.toString());

        launchBuilder.setClipType(parseClarity(videoInfoDataModel.getIsIntact()));
        launchBuilder.setVideoType(toVideoType(playType));

        HistoryOperatorManager.getInstance().onStop(launchBuilder.build());
    }

    /**
     * Does nothing unless isSendBroadcast is true. setPackage limits delivery to receivers in this
     * app's own package, and the model travels as a Serializable extra.
     */
    private void sendPlayHistoryBroadcast(PlayHistoryModel playHistoryModel, boolean isSendBroadcast) {
        if (isSendBroadcast) {
            Intent intent = new Intent();
            intent.setAction("com.cyvenor.tv.playHistoryUpdate");
            intent.setPackage(AppUtils.getPackageName(context));
            Bundle bundle = new Bundle();
            bundle.putSerializable("mgtv_record_history", playHistoryModel);
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Returns early without recording anything when the model or its data is null.
     */
    public void addHistory(VideoInfoModel videoInfoModel, long currentPosition, boolean isSendBroadcast) {

        if (videoInfoModel == null || videoInfoModel.getData() == null) {
            Logger.error("HistoryJobController", "addHistory error videoInfoModel is null");
            return;
        }
        VideoInfoDataModel dataModel = videoInfoModel.getData();
        Logger.info("HistoryJobController", "addHistory : " + dataModel.getShowTitle() + ", position = " + currentPosition);
        PlayHistoryModel playHistoryModel = new PlayHistoryModel();
        playHistoryModel.setDuration(dataModel.getDuration());
        playHistoryModel.setFrom(4);
        playHistoryModel.setFstlvlName(dataModel.getFstlvlName());
        // Numeric ids arrive as strings and are converted with PlayerUtils.parseIntOrDefault.
        playHistoryModel.setFstlvlType(PlayerUtils.parseIntOrDefault(dataModel.getFstlvlId()));
        playHistoryModel.setShowMode(PlayerUtils.parseIntOrDefault(dataModel.getShowMode()));
        playHistoryModel.setWatchTime(currentPosition);

        int pType = PlayerUtils.getPlayType(dataModel);
        playHistoryModel.setPType(pType);
        playHistoryModel.setVid(PlayerUtils.parseIntOrDefault(dataModel.getVideoId()));

        Logger.info("HistoryJobController", "add playHistoryModel pType = " + pType);
        // pType decides what fills pid, pImage and pName. 3 uses the clip id, image and name, 2
        // uses the pl id, image and name, and any other type leaves them unset.
        if (pType == 3) {
            Logger.info("HistoryJobController", "add playHistoryModel pId = " + PlayerUtils.parseIntOrDefault(dataModel.getClipId()));
            playHistoryModel.setPid(PlayerUtils.parseIntOrDefault(dataModel.getClipId()));
            playHistoryModel.setPImage(dataModel.getClipImage());
            playHistoryModel.setPName(dataModel.getClipName());

        } else if (pType == 2) {
            playHistoryModel.setPid(PlayerUtils.parseIntOrDefault(dataModel.getPlId()));
            playHistoryModel.setPImage(dataModel.getPlImage());
            playHistoryModel.setPName(dataModel.getPlName());
        }

        playHistoryModel.setUpdateInfo(dataModel.getUpdateInfo());
        playHistoryModel.setVName(dataModel.getVideoName());
        playHistoryModel.setSerialno(dataModel.getSerialno());
        Logger.info("HistoryJobController", "setSerialno : " + dataModel.getSerialno());
        playHistoryModel.setTotalNumber(dataModel.getTotalNum());
        playHistoryModel.setUpdateTime(DateUtils.now() / timeScale);
        playHistoryModel.setVImage(dataModel.getVideoImage());
        playHistoryModel.setVideoType(PlayerUtils.parseIntOrDefault(dataModel.getIsIntact()));
        playHistoryModel.setUniClipId(playHistoryManager.getSessionId());

        // sendNiuNaiHistory runs on every call whatever isSendBroadcast is; only the
        // PlayHistorySync broadcast and the local Intent depend on that flag, which is also passed
        // to fetchClipFuseInfo.
        sendNiuNaiHistory(dataModel, pType, currentPosition);
        if (playHistoryManager != null) {
            playHistoryManager.fetchClipFuseInfo(playHistoryModel, isSendBroadcast);
        }
        if (isSendBroadcast) {
            PlayHistorySync.sendAddBroadcast(playHistoryModel, dataModel.getInfo());
        }
        sendPlayHistoryBroadcast(playHistoryModel, isSendBroadcast);
    }


    /**
     * Reverses the addHistory mapping. pid goes back to clipId for pType 3 or to plId for pType 2,
     * numeric fields become strings, and VName fills both showTitle and videoName. PImage and
     * PName always go into the pl fields, whatever pType is.
     */
    private VideoInfoModel toVideoInfo(PlayHistoryModel playHistoryModel){
        if(playHistoryModel == null){
            return null;
        }
        VideoInfoDataModel videoInfoDataModel = new VideoInfoDataModel();
        videoInfoDataModel.setDuration(playHistoryModel.getDuration());
        videoInfoDataModel.setFstlvlName(playHistoryModel.getFstlvlName());
        videoInfoDataModel.setKeepPlayType(playHistoryModel.getFstlvlType());

        int pType = playHistoryModel.getPType();
        if (pType == 3) {
            videoInfoDataModel.setClipId(String.valueOf(playHistoryModel.getPid()));
        } else if (pType == 2) {
            videoInfoDataModel.setPlId(String.valueOf(playHistoryModel.getPid()));
        }
        videoInfoDataModel.setPlImage(playHistoryModel.getPImage());
        videoInfoDataModel.setPlName(playHistoryModel.getPName());

        videoInfoDataModel.setShowMode(String.valueOf(playHistoryModel.getShowMode()));
        videoInfoDataModel.setWatchTime(String.valueOf(playHistoryModel.getWatchTime()));
        videoInfoDataModel.setKeepPlayType(playHistoryModel.getPType());
        videoInfoDataModel.setVideoId(String.valueOf(playHistoryModel.getVid()));
        videoInfoDataModel.setUpdateInfo(playHistoryModel.getUpdateInfo());
        videoInfoDataModel.setShowTitle(playHistoryModel.getVName());
        videoInfoDataModel.setVideoName(playHistoryModel.getVName());
        videoInfoDataModel.setSerialno(playHistoryModel.getSerialno());
        videoInfoDataModel.setTotalNum(playHistoryModel.getTotalNumber());
        videoInfoDataModel.setIsIntact(String.valueOf(playHistoryModel.getVideoType()));

        VideoInfoModel videoInfoModel = new VideoInfoModel();
        videoInfoModel.setData(videoInfoDataModel);
        return videoInfoModel;
    }


    /**
     * Returns null when the manager is missing or no entry exists for this pid; otherwise the
     * entry is converted by toVideoInfo.
     */
    public VideoInfoModel queryClipHistory(int pId) {
        Logger.info("HistoryJobController", "queryClipHistory clipId : " + pId);
        if(playHistoryManager == null){
            Logger.error("HistoryJobController", "queryClipHistory error : mPlayHistoryDataManager is null");

            return null;
        }
        PlayHistoryModel playHistoryModel = playHistoryManager.getHistoryByPid(pId);

        if(playHistoryModel == null){
            Logger.info("HistoryJobController", "queryClipHistory is null");
            return null;
        }

        Logger.info("HistoryJobController", "queryClipHistory pId = " + playHistoryModel.getPid() + ", videoId = " + playHistoryModel.getVid());

        return toVideoInfo(playHistoryModel);
    }

    /**
     * Same flow as queryClipHistory but keyed by video id. An exception from getHistoryById is
     * caught and printed, so it also yields null instead of propagating.
     */
    public VideoInfoModel queryHistory(int videoId) {
        Logger.info("HistoryJobController", "queryHistory videoId : " + videoId);
        if(playHistoryManager == null){
            Logger.error("HistoryJobController", "queryHistory error : mPlayHistoryDataManager is null");
            return null;
        }
        PlayHistoryModel playHistoryModel = null;
        try{
            playHistoryModel = playHistoryManager.getHistoryById(videoId);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(playHistoryModel == null){
            Logger.info("HistoryJobController", "playHistoryModel is null");
            return null;
        }

        return toVideoInfo(playHistoryModel);
    }
}
