/*
 * Bridges the AliTVASRManager speech SDK to VoiceServiceManager. The constructor only creates the
 * manager, and init configures it and installs a listener that turns NLU results and recording
 * start and end events into JSON messages with actionType "2". Each message goes to
 * VoiceServiceManager.parseVoiceCommand. Until init has run, this class has registered no
 * listener, so it forwards nothing. release shuts down the same manager instance.
 */
package com.cyvenor.tv.sdk.voice.manager;

import android.content.Context;
import android.os.Bundle;

import log.Logger;
import com.yunos.tv.alitvasrsdk.ASRCommandReturn;
import com.yunos.tv.alitvasrsdk.AliTVASRManager;
import com.yunos.tv.alitvasrsdk.AppContextData;
import com.yunos.tv.alitvasrsdk.OnASRCommandListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TMJLRemoteController {

    private static final String TAG = "TMJLRemoteController";
    /**
     * Created once in the constructor and never reassigned, so init and release always act on this
     * instance.
     */
    private AliTVASRManager mAliTVASRManager;
    // 自定义监听器
    private OnASRCommandListener mOnASRCommandListener;

    public TMJLRemoteController() {
        mAliTVASRManager = new AliTVASRManager();
    }

    public void init(Context context) {
        Logger.debug(TAG, "tmjl voice init");
        mAliTVASRManager.init(context, true);
        mAliTVASRManager.setASRListenerType(OnASRCommandListener.ASRListenerType.DEFAULT_LISTENER);
        mAliTVASRManager.setASRResultMode(0);
        mOnASRCommandListener = new OnASRCommandListener() {
            @Override
            public ASRCommandReturn onASRResult(String asrResult, boolean finish) {
                Logger.debug(TAG, "onASRResult asrResult= " + asrResult + "，finish=" + finish);
                // Raw recognition text is only logged here; commands are taken from onNLUResult
                // instead.
                return null;
            }

            @Override
            public ASRCommandReturn onNLUResult(String commandDomain, String command, String commandParams, Bundle extras) {
                Logger.debug(TAG, "onNLUResult commandDomain=" + commandDomain + ",command=" + command + ",commandParams=" + commandParams);
                JSONObject voiceMsgJo = new JSONObject();
                try {
                    // "2" is the value VoiceServiceManager checks after parsing to dispatch an
                    // operation, as opposed to "1" for a page jump.
                    voiceMsgJo.put("actionType", "2");
                    // Only a command starting with "/" adds a command key, with the slash
                    // stripped: "/play" becomes "play". A null or unprefixed command leaves the
                    // key out, and the message is still forwarded.
                    if (command!=null&&command.startsWith("/")) {
                        voiceMsgJo.put("command", command.substring(1));
                    }
                    voiceMsgJo.put("commandParams", commandParams);
                } catch (JSONException e) {
                    // A JSON failure is only printed, and whatever was put before it is still sent
                    // below.
                    e.printStackTrace();
                }
                VoiceServiceManager.parseVoiceCommand(voiceMsgJo.toString());
                ASRCommandReturn asrcr = new ASRCommandReturn();
                // Marked handled as soon as the message is forwarded, because VoiceServiceManager
                // posts the routing and its outcome is not known here.
                asrcr.mIsHandled = true;
                return asrcr;
            }

            @Override
            public Bundle getSceneInfo(Bundle extras) {
                return null;
            }

            @Override
            public void getAppContextData(AppContextData appContextData) {
                Logger.debug(TAG, "getAppContextData");
                // The SDK may pass no data object, in which case nothing is filled in.
                if (appContextData == null) {
                    return;
                }
                appContextData.setSecretKey("YOUR_SECRET_KEY");
                appContextData.setCanExitSkill(true);
            }

            @Override
            public void onASRServiceStatusUpdated(ASRServiceStatus asrServiceStatus) {
                // Connection status is only logged, with the calling thread id, and changes no
                // state here.
                if (asrServiceStatus == ASRServiceStatus.ASR_SERVICE_STATUS_CONNECTED) {
                    Logger.debug(TAG, "语音服务注册成功...(" + Thread.currentThread().getId() + ")");
                } else {
                    Logger.debug(TAG, "语音服务注册失败...(" + Thread.currentThread().getId() + ")");
                }
            }

            @Override
            public void onASRStatusUpdated(OnASRCommandListener.ASRStatus asrStatus, Bundle arg1) {
                Logger.debug(TAG, "onASRStatusUpdated asrStatus= " + asrStatus);
                try {
                    JSONObject voiceMsgJo = new JSONObject();
                    voiceMsgJo.put("actionType", "2");
                    // Recording start and end both become a RecordStateChange command whose
                    // commandParams is a nested JSON string, for example
                    // {"voice_record_state":"status_record_start"}.
                    if (asrStatus == OnASRCommandListener.ASRStatus.ASR_STATUS_RECORD_START) {// 录音开始时
                        voiceMsgJo.put("command", "RecordStateChange");
                        JSONObject stateJo = new JSONObject();
                        stateJo.put("voice_record_state", "status_record_start");
                        voiceMsgJo.put("commandParams", stateJo.toString());

                    } else if (asrStatus == OnASRCommandListener.ASRStatus.ASR_STATUS_RECORD_END) {// 录音结束时
                        voiceMsgJo.put("command", "RecordStateChange");
                        JSONObject stateJo = new JSONObject();
                        stateJo.put("voice_record_state", "status_record_end");
                        voiceMsgJo.put("commandParams", stateJo.toString());
                    }
                    // Any other status still sends a message that carries only actionType, with no
                    // command.
                    VoiceServiceManager.parseVoiceCommand(voiceMsgJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public Bundle asrToClient(Bundle bundle) {
                return null;
            }
        };
        // Installed after the result mode and listener type are set, so callbacks reach
        // VoiceServiceManager only from this point.
        mAliTVASRManager.setOnASRCommandListener(mOnASRCommandListener);
    }

    /**
     * Releases the SDK manager but keeps the listener field, so a later init builds and installs a
     * new listener on the same manager.
     */
    public void release() {
        Logger.debug(TAG, "tmjl voice release");
        mAliTVASRManager.release();
    }

}
