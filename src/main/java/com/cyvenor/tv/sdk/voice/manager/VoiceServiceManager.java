/*
 * Routes parsed voice commands to registered page listeners or to a URI-based page launcher. A
 * static initializer fetches one IVoiceHandler from VoiceHandlerFactory and creates the listener
 * map. init binds the voice service, unbindVoiceService releases it, and sendResult reports back,
 * all through that handler. parseVoiceCommand has the handler parse each message, then posts the
 * routing to the main handler: actionType "1" stops every page's voice handling and opens the
 * model's URI, and "2" dispatches to the playback listener under "1003". Pages join and leave
 * through registerVoiceListener and unregisterVoiceListener.
 */
package com.cyvenor.tv.sdk.voice.manager;

import android.net.Uri;

import app.util2.StringUtils;
import app.util2.ActivityStarter;
import app.util2.HandlerUtils;
import com.cyvenor.tv.base.core.activity.tv.helper.TvActivityHelper;
import log.Logger;
import com.cyvenor.tv.lib.voice.handler.IVoiceHandler;
import com.cyvenor.tv.lib.voice.listener.IPageVoiceListener;
import com.cyvenor.tv.lib.voice.model.VoiceActionModel;
import com.cyvenor.tv.sdk.voice.handler.VoiceHandlerFactory;
import com.cyvenor.tv.sdk.voice.listener.IVodPlayPageVoiceListener;

import java.util.HashMap;
import java.util.Map;

public class VoiceServiceManager {
    private static final String TAG = "VoiceServiceManager";
    /**
     * Keyed by page id, so a later registration for the same page replaces the earlier one. It is
     * a plain HashMap, read on the main handler's thread and written from whichever thread
     * registers.
     */
    private static Map<String, IPageVoiceListener> mListenerMap;
    /**
     * When this is null, every public method except the two register methods returns without
     * acting.
     */
    private static IVoiceHandler mVoiceHandler;

    static {
        mListenerMap = new HashMap<String, IPageVoiceListener>();
        IVoiceHandler handler = VoiceHandlerFactory.get();
        mVoiceHandler = handler;
    }

    private static boolean dispatchVoiceOperation(VoiceActionModel voiceActionModel) {
        Logger.debug(TAG, "dispatchVoiceOperation:" + voiceActionModel);
        if (voiceActionModel == null) {
            return false;
        }
        String operation = voiceActionModel.getOperation();
        // Only the page under "1003" receives operations, and whatever is registered there must
        // implement IVodPlayPageVoiceListener or this cast throws.
        IVodPlayPageVoiceListener listener = (IVodPlayPageVoiceListener) mListenerMap.get("1003");

        // The operation must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (operation) {
            case "play":
                if (listener != null) {
                    return listener.voicePlay();
                } else {
                    // With no playback page registered, the handler is told the operation is
                    // unsupported, and the method then reaches the final return false.
                    onNonsupportOperation();
                }
                break;
            case "pause":
                if (listener != null) {
                    return listener.voicePause();
                } else {
                    onNonsupportOperation();
                }
                break;
            case "forwardTo":
                if (listener != null) {
                    // The raw operation value is passed on unparsed, and its format is left to the
                    // listener.
                    return listener.voiceForwardTo(voiceActionModel.getOperationValue());
                } else {
                    onNonsupportOperation();
                }
                break;
            case "backwardTo":
                if (listener != null) {
                    return listener.voiceBackwardTo(voiceActionModel.getOperationValue());
                } else {
                    onNonsupportOperation();
                }
                break;
            case "forwardBy":
                if (listener != null) {
                    return listener.voiceForwardBy(voiceActionModel.getOperationValue());
                } else {
                    onNonsupportOperation();
                }
                break;
            case "backwardBy":
                if (listener != null) {
                    return listener.voiceBackwardBy(voiceActionModel.getOperationValue());
                } else {
                    onNonsupportOperation();
                }
                break;
            case "stop":
                if (listener != null) {
                    return listener.voiceStop();
                } else {
                    onNonsupportOperation();
                }
                break;
            case "lastVideo":
                if (listener != null) {
                    return listener.voiceLastVideo();
                } else {
                    onNonsupportOperation();
                }
                break;
            case "nextVideo":
                if (listener != null) {
                    return listener.voiceNextVideo();
                } else {
                    onNonsupportOperation();
                }
                break;
            case "pickVideo":
                if (listener != null) {
                    return listener.voicePickVideo(voiceActionModel.getOperationValue());
                } else {
                    onNonsupportOperation();
                }
                break;
            case "switch_definition":
                if (listener != null) {
                    return listener.voiceSwitchDefinition(voiceActionModel.getOperationValue());
                } else {
                    onNonsupportOperation();
                }
                break;
            case "change_record_state":
                if (listener != null) {
                    return listener.voiceRecordStateChanged(voiceActionModel.getOperationValue());
                } else {
                    onNonsupportOperation();
                }
                break;
            // Unknown operations return false without reporting them as unsupported.
            default:
                return false;
        }
        // Reached only after onNonsupportOperation ran for a known operation with no listener.
        return false;
    }

    public static void init() {
        if (mVoiceHandler == null) {
            Logger.debug(TAG, "init Handler is null");
            return;
        }
        mVoiceHandler.bindVoiceService();
        Logger.info(TAG, "init Success");
    }

    private static void onNonsupportOperation() {
        if (mVoiceHandler != null) {
            mVoiceHandler.onNonsupportOperation();
        }
    }

    private static boolean pageJump(VoiceActionModel voiceActionModel) {
        Logger.debug(TAG, "pageJump " + voiceActionModel);
        // A null model or empty URI gives false without starting anything. Otherwise the result of
        // ActivityStarter.startByUri is returned, although the caller in parseVoiceCommand ignores
        // it.
        if (voiceActionModel != null && !StringUtils.isEmpty(voiceActionModel.getUri())) {
            return ActivityStarter.startByUri(Uri.parse(voiceActionModel.getUri()));
        }
        return false;
    }

    public static void parseVoiceCommand(String message) {
        Logger.debug(TAG, "parseVoiceCommand:" + message);
        if (StringUtils.isEmpty(message) || mVoiceHandler == null) {
            return;
        }
        // Both hooks run on the calling thread before parsing, so they fire for every nonempty
        // message even when the handler produces no model.
        TvActivityHelper.INSTANCE.onVoiceCommandStart();
        TvActivityHelper.INSTANCE.onVoiceCommandPrepare();
        // Parsing happens on the calling thread. Only the routing is posted through
        // HandlerUtils.getMainHandler(), so listeners are always called from that handler's thread.
        final VoiceActionModel voiceActionModel = mVoiceHandler.parseVoiceCommand(message);
        HandlerUtils.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // A null model, or an actionType other than "1" or "2", is dropped without notice.
                if (voiceActionModel != null) {
                    String actionType = voiceActionModel.getActionType();
                    // For type "1", every registered page, not only the playback page, is told to
                    // stop voice handling before the jump; null entries are skipped.
                    if ("1".equals(actionType)) {
                        // stop page voice
                        for (IPageVoiceListener listener : mListenerMap.values()) {
                            if (listener != null) {
                                listener.onPageVoiceStop();
                            }
                        }
                        pageJump(voiceActionModel);
                    } else if ("2".equals(actionType)) {
                        // The boolean result is discarded, so success is not reported back to the
                        // voice service from here.
                        dispatchVoiceOperation(voiceActionModel);
                    }
                }
            }
        });
    }

    public static void registerVoiceListener(String page, IPageVoiceListener listener) {
        if (!StringUtils.isEmpty(page)) {
            // Empty page ids are ignored. A null listener can be stored: the stop loop skips it,
            // and under "1003" it counts as no listener.
            mListenerMap.put(page, listener);
        }
    }

    public static void sendResult(String result) {
        if (mVoiceHandler == null) {
            Logger.debug(TAG, "sendResult handler is null");
            return;
        }
        // Logged only after the handler call returns, so a throwing handler leaves no log line.
        mVoiceHandler.sendResult(result);
        Logger.debug(TAG, "sendResult:" + result);
    }

    public static void unbindVoiceService() {
        if (mVoiceHandler == null) {
            Logger.debug(TAG, "unbindVoiceService handler is null");
            return;
        }
        mVoiceHandler.unbindVoiceService();
        Logger.debug(TAG, "unbindVoiceService");
    }

    public static void unregisterVoiceListener(String page) {
        // Removing an unknown page has no effect, and once "1003" is removed, playback operations
        // are reported as unsupported.
        mListenerMap.remove(page);
    }
}
