/*
 * Loads the play info for a VOD item and, when the answer names a video id, downloads its SRT
 * subtitle before reporting success. onRun checks the input and calls fetchVideoInfo. A good
 * answer is stored with setResult and leads to requestSubtitle, which installs subtitleCallback
 * and runs the subtitle CDN info request, then the file info request through SubtitleFileCallback,
 * then downloadSubtitleFile on a worker thread through SubtitleDownloadTask. Each subtitle failure
 * goes through skipSubtitle, which reports an empty path, so only the missing input and the video
 * info step call notifyError.
 */
package app.job;

import android.os.Looper;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ProgressCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.reporter.bean.VodErrorObject;
import com.cyvenor.tv.vod.data.model.subtitle.SubtitleCdnInfoDataModel;
import com.cyvenor.tv.vod.data.model.subtitle.SubtitleCdnInfoModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.data.tasks.SubtitleCdnInfoTask;
import com.cyvenor.tv.vod.data.tasks.SubtitleFileInfoTask;
import com.cyvenor.tv.vod.data.tasks.VideoInfoTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import app.job.base.AuthErrorInfo;
import app.job.base.JobResult;
import app.channel.jump.PlayerUtils;
import app.channel.jump.ServerErrorUtils;
import app.channel.jump.VodStatReporter;
import app.report.ErrorCodeMapper;
import app.request.params.PartInfoParameter;
import app.request.params.SubtitleCdnParameter;
import app.request.params.VideoInfoParameter;
import app.ui.helper.ErrorMessageHelper;
import app.util2.AppContextHolder;
import app.util2.FileUtils;
import app.util2.HandlerUtils;
import app.util2.IoUtils;
import app.util2.StringUtils;
import callback.Resettable;
import player.vod.VodPlayerData;
import log.Logger;
import vod.VodDataManagerHolder;

public class VideoInfoJob extends JobResult {

    private static final String TAG = "GetInfoJob";

    /**
     * Assigned in onRun from getData. Every later step reads the player data through this field,
     * so fetchVideoInfo relies on onRun having run first.
     */
    private VodPlayerData videoData;

    /**
     * The same Resettable handed to JobResult. reset() is called when the video info request fails
     * or the server answers with an error code.
     */
    private Resettable jobCallback;

    /**
     * Overwritten with the URL of each task as it is created, and read here only by log lines.
     */
    private String requestUrl = "";

    /**
     * Read from the settings when the subtitle CDN request is built, and kept so the no-subtitle
     * log in that request's handler can print it.
     */
    private int languageCode = 0;

    /**
     * Package-private so SubtitleDownloadTask can report the downloaded path. It stays null until
     * requestSubtitle runs, and skipSubtitle and every subtitle handler call it without a null
     * check.
     */
    LocalPathListener subtitleCallback;


    public VideoInfoJob(final VodPlayerData videoData, final Resettable resettable) {
        super(TAG, videoData, resettable);
        jobCallback = resettable;
    }


    @Override
    public void onRun() {
        videoData = (VodPlayerData) getData();
        // Without input data no request is made: the job fails at once with the code parsed from
        // "2010201" and the message mapped for that same code.
        if(videoData == null) {
            Logger.error(TAG, "source data is NULL !!!");
            int code = PlayerUtils.parseIntOrDefault("2010201");
            AuthErrorInfo errorInfo = new AuthErrorInfo(TAG, code,
                    ErrorMessageHelper.errorMessageFor("2010201"));
            notifyError(errorInfo);
            return;
        }else {
            Logger.debug(TAG, "onRun data = " + videoData.toString());
        }

        fetchVideoInfo();

    }
    
    // fetches the subtitle of the video; the job finishes once the subtitle step is done or skipped.
    private void requestSubtitle(String partId) {
        // Must be assigned before fetchSubtitleCdnUrl runs, because that method may call this
        // listener right away when the page URL already holds a path, and every skip path calls it
        // too.
        subtitleCallback = new LocalPathListener() {
            @Override
            public void onSubtitleReady(String localSrtPath) {
                // here, we have got subtitle local file path
                Logger.debug(TAG,
                        "finally set subtitle localFilePath=" + localSrtPath + " next try to get video info");
                // The path, or "" after a skip, is stored as the page URL. On a later run,
                // fetchSubtitleCdnUrl treats a non-empty page URL as an already downloaded
                // subtitle and reuses it without any request.
                videoData.setPageUrl(localSrtPath);
                // A downloaded path arrives on the worker thread started by SubtitleFileCallback,
                // so success is posted to the main handler unless this already runs on the main
                // thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    notifySuccess();
                } else {
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifySuccess();
                        }
                    });
                }
            }
        };

        fetchSubtitleCdnUrl(videoData, partId);
    }

    /**
     * Reports "" through the same listener, so a subtitle failure still ends the job with
     * notifySuccess and an empty page URL.
     */
    final void skipSubtitle() {
        // if we have any error, we should ignore the all steps about subtitle and the last step onLocalPathListener
        Logger.info(TAG, "ignore error, skip to next step directly");
        subtitleCallback.onSubtitleReady("");
    }

    /**
     * Downloads the SRT file into the cache directory, named after its file hash.
     *
     * @param subtitleCdn3Url address of the SRT file
     * @return local file path, or "" if the download failed
     */
    final String downloadSubtitleFile(final String subtitleCdn3Url, final String subtitleFileHash) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        String localSrtFilePath = "";
        // Set only after this call has created the file. The finally block therefore deletes only
        // a file this call began writing, never a cached file found already in place.
        File partialFile = null;
        File cacheDir = FileUtils.getCacheDir(AppContextHolder.getAppContext());
        Logger.debug(TAG, "SRT(subtitle file ext) cacheDirPath path = " + cacheDir.getAbsolutePath());
        // Creates the cache directory when it is missing, so the listing and the new file have
        // somewhere to live.
        if (!cacheDir.exists() && !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        List<String> cacheFileList = FileUtils.findFilesByExtension(cacheDir.getAbsolutePath(), ".srt");
        // we make sure that srt cache amount is limited
        if (cacheFileList.size() > 10) {
            // With more than 10 listed files, entries from the last index down to index 11 are
            // deleted unless their path contains the current hash. For example, with 14 files,
            // indices 13, 12 and 11 are candidates and indices 0 to 10 stay. Which files go
            // depends on the order in which FileUtils lists them.
            for (int i = cacheFileList.size() - 1; i > 10; i--) {
                // the file of the current subtitle is kept
                if (!cacheFileList.get(i).contains(subtitleFileHash)) {
                    Logger.info(TAG, "too much cache SRT file, so del this one : " + cacheFileList.get(i));
                    FileUtils.deleteRecursively(new File(cacheFileList.get(i)));
                }
            }
        }
        final long startTime = System.currentTimeMillis();
        try {

            URL url = new URL(subtitleCdn3Url);
            URLConnection conn = url.openConnection();
            conn.connect();
            // 根据响应获取文件大小
            int contentLength = conn.getContentLength();
            // A length of 0 or less, including -1 when the server sends no length, ends the
            // download and returns "".
            if (contentLength <= 0) {
                Logger.error(TAG, "SRT file download url = " + url + "  contentLength<=0");
                return localSrtFilePath;
            }
            inputStream = conn.getInputStream();
            if (inputStream == null) {
                Logger.error(TAG, "SRT file download url = " + url + "  InputStream is null");
                return localSrtFilePath;
            }
            // The hash alone names the file, so the same subtitle always maps to the same cache
            // file and can be found again.
            String name = subtitleFileHash + ".srt";
            File saveDir = FileUtils.getCacheDir(AppContextHolder.getAppContext());
            File saveFile = new File(saveDir, name);
            // A hash whose resolved path lands outside the cache directory, for example one
            // holding "../", is refused and "" is returned.
            if (!isInsideDir(saveDir, saveFile)) {
                Logger.error(TAG, "SRT file name is not inside cache dir, subtitleFileHash = " + subtitleFileHash);
                return localSrtFilePath;
            }
            // make sure that same srt file will be download once only
            if (saveFile.exists()) {
                // Reuses the cached file, although the connection has already been opened.
                // partialFile is still null here, so the finally block leaves this file alone.
                localSrtFilePath = saveFile.getAbsolutePath();
                Logger.info(TAG, "this SRT file alreay exist, so use dirctly : " + localSrtFilePath);
                return localSrtFilePath;
            }

            // generate local file for this srt subtitle file
            saveFile.createNewFile();
            partialFile = saveFile;
            byte[] buffer = new byte[1024];
            fos = new FileOutputStream(saveFile);
            int len;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            // The path is set only after every byte has been written and flushed. Any exception
            // before this point leaves "" as the result.
            localSrtFilePath = saveFile.getAbsolutePath();

            int totalTime = (int) (System.currentTimeMillis() - startTime);
            Logger.info(TAG, "SRT download url = " + url + ", localSrtFilePath=" + localSrtFilePath
                    + ", download use totalTime(ms)=" + totalTime);
        } catch (MalformedURLException e) {
            // All exceptions, including an IOException from isInsideDir, are printed and
            // swallowed, so the caller learns of a failure only through the "" return.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed on every path. A file left half written, with the result
            // still "", is deleted so a later call will not reuse it as complete.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(fos);
            if (partialFile != null && "".equals(localSrtFilePath)) {
                partialFile.delete();
            }
        }
        return localSrtFilePath;
    }


    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling directory from matching: with base "/data/cache",
        // the prefix becomes "/data/cache/", which "/data/cache/abc.srt" passes and
        // "/data/cache2/abc.srt" fails.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    /**
     * Builds the extra report object for error reporting. The part id fills both ovid and vid, pt
     * is always "0", and null data gives null.
     */
    private VodErrorObject buildErrorObject(VodPlayerData data) {
        if (data == null) {
            return null;
        }
        VodErrorObject.Builder builder = new VodErrorObject.Builder();
        builder.buildOvid(String.valueOf(data.getPartId()));
        builder.buildPlid(String.valueOf(data.getPllid()));
        builder.buildPt("0");
        builder.buildSoplid(String.valueOf(data.getClipId()));
        builder.buildVid(String.valueOf(data.getPartId()));
        return builder.build();
    }

    private void fetchSubtitleCdnUrl(final VodPlayerData videoData, String partId) {
        // An empty page URL means no subtitle path is known yet, so the CDN info request is made.
        // Otherwise the stored path is handed on at once.
        if ("".equals(videoData.getPageUrl())) {
            PartInfoParameter param = new PartInfoParameter();
            Logger.info(TAG, "onRunFetchSubtitleCdnUrl partId=" +  partId);
            param.setPartId(partId);
            // The current language setting is sent with the request, so the subtitle list that
            // comes back depends on it.
            languageCode = SettingConfigManager.getInstance().getCurrentLanguage();
            param.setAbroad(languageCode);

            SubtitleCdnInfoTask task = new SubtitleCdnInfoTask(
                    new ProgressCallback() {
                        @Override
                        public void onProgress(final ErrorObject errorObj, final int retryCount, final int totalCount) {
                            Logger.debug(TAG, "onRetryError,totalCount:" + totalCount);
                        }

                        @Override
                        public void onFailure(final ErrorObject errorObj, final String msg) {
                            if (errorObj == null) {
                                Logger.error(TAG, "onFailure and network errorType is null !!!");
                            }else {
                                Logger.error(TAG, "onFailure errorType : " + errorObj.getStatusCode() + " , msg: " + msg);
                            }
                            skipSubtitle();
                        }

                        @Override
                        public void onSuccess(final NetworkResult result) {
                            // Every failed or empty answer in this handler goes to skipSubtitle,
                            // so the job goes on without subtitles and does not fail.
                            if (result == null || result.getData() == null) {
                                Logger.error(TAG, "get SubtitleCdnInfoModel result is null, so skip");
                                skipSubtitle();
                                return;
                            }else {
                                SubtitleCdnInfoModel model = (SubtitleCdnInfoModel) result.getData();
                                Logger.debug(TAG, "get subtitle cdn2 task onSuccess : " + model.toString());
                                String cdn2AddrUrl = "";
                                String subtitleFileHash = "";
                                // only the first subtitle entry is used
                                if (model.getData() != null && model.getData().getTitle().size() > 0) {
                                    if (model.getData().getTitle().size() > 0) {
                                        cdn2AddrUrl = model.getData().getTitle().get(0).getUrl();
                                        subtitleFileHash = model.getData().getTitle().get(0).getFileHash();
                                    }
                                    // Both values are required: the address feeds the file info
                                    // request and the hash names the cache file.
                                    if (!"".equals(cdn2AddrUrl) && !"".equals(subtitleFileHash)){
                                        Logger.debug(TAG, "fetching subtitle CDN3 address");
                                        fetchSubtitleFileInfo(cdn2AddrUrl, subtitleFileHash);
                                    }else {
                                        // if can not get a available subtitle, we will give up the subtitle functionality
                                        Logger.error(TAG, "subtitle: have no right language code SRT file, so skip, language code = "
                                                       + languageCode + " cdn2AddrUrl=" + cdn2AddrUrl
                                                       + " subtitleFileHash=" + subtitleFileHash);
                                        skipSubtitle();
                                    }
                                }else {
                                    // the CDN interface also have interface response problem, if that happens,
                                    // we will give up the subtitle functionality
                                    Logger.error(TAG, "subtitle CDN2 web interface feedback have issue, so skip");
                                    skipSubtitle();
                                }
                            }
                        }
                    }, param);
            requestUrl = task.getRequestUrl();
            Logger.debug(TAG, "subtitle cdn2 api visit url:" + requestUrl);
            task.execute();

        }else {
            Logger.info(TAG, "subtitle local file path already had value, so notify next step directly");
            // Reuses the path stored by an earlier run, which finishes the job without any
            // subtitle request.
            subtitleCallback.onSubtitleReady(videoData.getPageUrl());
        }
    }

    /**
     * Sends the CDN2 address as the CDN3 url parameter. SubtitleFileCallback then checks the
     * status and starts the download thread, passing the hash on to downloadSubtitleFile.
     */
    private void fetchSubtitleFileInfo(String cdn2AddrUrl, String subtitleFileHash) {
        SubtitleCdnParameter
            subtitleCdnParameter = new SubtitleCdnParameter();
            subtitleCdnParameter.setSubtitleCdn3Url(cdn2AddrUrl);
        SubtitleFileInfoTask task = new SubtitleFileInfoTask(
                  new SubtitleFileCallback(this, subtitleFileHash),
                  subtitleCdnParameter);
            requestUrl = task.getRequestUrl();
            Logger.debug(TAG, "subtitle api visit CDN3 url:" + requestUrl);
            task.execute();

    }


    /**
     * Public, but it reads videoData and its jump params, which only onRun assigns.
     */
    public void fetchVideoInfo() {
        VideoInfoParameter videoInfoParameter = new VideoInfoParameter(videoData.getPartId(),
                videoData.getClipId(), videoData.getPllid(), -1);

        // Data type, type and change are copied from the jump params only when positive. Otherwise
        // the parameter keeps whatever VideoInfoParameter sets by itself.
        if (videoData.getVodJumpParams().getDataType() > 0) {
            videoInfoParameter.setDatatype(videoData.getVodJumpParams().getDataType());
        }

        if (videoData.getVodJumpParams().getType() > 0) {
            videoInfoParameter.setType(videoData.getVodJumpParams().getType());
        }

        if (videoData.getVodJumpParams().getChange() > 0) {
            videoInfoParameter.setChange(videoData.getVodJumpParams().getChange());
        }
        VideoInfoTask task = new VideoInfoTask(
                 new ProgressCallback() {
                    @Override
                    public void onProgress(final ErrorObject errorObj, final int retryCount, final int totalCount) {
                        Logger.debug(TAG, "onRetryError,totalCount:" + totalCount);
                    }

                    @Override
                    public void onFailure(final ErrorObject errorObj, final String msg) {
                        // On failure the stored result is cleared and the callback reset before
                        // the error is sent.
                        setResult(null);
                        jobCallback.reset();
                        if (errorObj == null) {
                            Logger.error(TAG, " onFailure and network errorType is null !!!");
                            // Without an error object there is no type to map, so the fixed code
                            // "2010201" and its message are used.
                            int code = PlayerUtils.parseIntOrDefault("2010201");
                            notifyError(new AuthErrorInfo(TAG, code,
                                    ErrorMessageHelper.errorMessageFor("2010201")));
                        } else {
                            Logger.error(TAG, " onFailure errorType : " + errorObj.getStatusCode() + " , msg: " + msg);
                            // The user token, id and type are attached to the error object before
                            // it is reported.
                            errorObj.setRequestTag(VodDataManagerHolder.getInstance().getUserToken());
                            errorObj.setExtraInfo(VodDataManagerHolder.getInstance().getUserId());
                            errorObj.setErrorTag(VodDataManagerHolder.getInstance().getUserType());
                            VodStatReporter.getInstance().reportVodError("I", errorObj, null,
                                    buildErrorObject((VodPlayerData) getData()));
                            // The error type is mapped to a code string, which supplies both the
                            // numeric code and the message.
                            String errorCode = ErrorCodeMapper.getErrorCode(errorObj.getErrorType());
                            int code = PlayerUtils.parseIntOrDefault(errorCode);
                            AuthErrorInfo errorInfo = new AuthErrorInfo(TAG, code,
                                    ErrorMessageHelper.errorMessageFor(errorCode));
                            // Keeps the failing request URL with the error info.
                            errorInfo.setUrl(errorObj.getUrl());
                            notifyError(errorInfo);
                        }
                    }

                    @Override
                    public void onSuccess(final NetworkResult result) {
                        if (result == null || result.getData() == null) {
                            Logger.error(TAG, "result is null ");
                            int code = PlayerUtils.parseIntOrDefault("2010201");
                            AuthErrorInfo errorInfo = new AuthErrorInfo(TAG, code,
                                    ErrorMessageHelper
                                            .errorMessageFor("2010201"));
                            notifyError(errorInfo);
                            return;
                        } else {
                            VideoInfoModel model = (VideoInfoModel) result.getData();
                            Logger.debug(TAG, " task onSuccess : " + model.toString());
                            // The server answers both 0 and 200 for success. Any other code is
                            // reported and turned into an error.
                            if (model.getCode() != 0 && model.getCode() != 200) {
                                String errCode = ServerErrorUtils.getNetworkErrorCode(model.getCode());
                                ServerErrorObject errorObject =
                                        ServerErrorUtils.buildServerErrorWithMessage(
                                                String.valueOf(((VideoInfoModel) result.getData()).getCode()),
                                                   ((VideoInfoModel) result.getData()).getMsg(), result, errCode);
                                // The user token, id and type are attached to the server error
                                // object before it is reported.
                                errorObject.setFpa(VodDataManagerHolder.getInstance().getUserToken());
                                errorObject.setFpid(VodDataManagerHolder.getInstance().getUserId());
                                errorObject.setFpn(VodDataManagerHolder.getInstance().getUserType());
                                VodStatReporter.getInstance().reportVodError("I", null, errorObject,
                                        buildErrorObject((VodPlayerData) getData()));
                                int errorCode = PlayerUtils.parseIntOrDefault(errCode);

                                String msg = model.getMsg();
                                // An empty server message falls back to the message mapped for the
                                // error code.
                                if (StringUtils.isEmpty(msg)) {
                                    msg = ErrorMessageHelper.errorMessageFor(errCode);
                                }
                                AuthErrorInfo errorInfo = new AuthErrorInfo(TAG, errorCode, msg);
                                errorInfo.setUrl(result.getUrl());
                                notifyError(errorInfo);
                                // Unlike the failure handler, the reset here comes after
                                // notifyError.
                                jobCallback.reset();
                                return;
                            }

                            // The bit stream from the jump params is copied into the model, but
                            // only when both the jump params and the model data exist.
                            if (((VodPlayerData) getData()).getVodJumpParams() != null && model.getData() != null) {
                                model.getData().setFristBitStrem(((VodPlayerData) getData()).getVodJumpParams().getBitStream());
                            }
                            // Stored before the subtitle step, so the model is already in place
                            // when notifySuccess runs later from the subtitle listener.
                            setResult(model);
                            // start fetch next data source
                            if (model.getData() != null && !StringUtils.isEmpty(model.getData().getVideoId())) {
                                requestSubtitle(model.getData().getVideoId());
                            }else {
                                notifySuccess();
                            }
                        }
                    }
                }, videoInfoParameter);
        requestUrl = task.getRequestUrl();
        // The request is only started here. Its outcome arrives later through the callbacks above.
        task.execute();
    }

    /**
     * Gets the local subtitle path, or "" when the subtitle was skipped. The listener built in
     * requestSubtitle stores it and finishes the job.
     */
    interface LocalPathListener {
        void onSubtitleReady(String subtitleLocalUrl);
    }


}
