/*
 * Voice handler for the TMJL channel. bindVoiceService creates and initializes a
 * TMJLRemoteController. parseVoiceCommand reads the command JSON with org.json and translates each
 * supported TMJL command into a VoiceOperation, with a value where the command has one. sendResult
 * reports playback status as an integer through MediaStatusReport. unbindVoiceService releases the
 * controller if one was created.
 */
package com.cyvenor.tv.sdk.voice.handler;

import app.util2.AppContextHolder;
import app.util2.StringUtils;
import log.Logger;
import com.cyvenor.tv.lib.voice.handler.IVoiceHandler;
import com.cyvenor.tv.lib.voice.model.VoiceActionModel;
import com.cyvenor.tv.sdk.voice.constant.TMJLCommand;
import com.cyvenor.tv.sdk.voice.constant.TMJLDefinition;
import com.cyvenor.tv.sdk.voice.constant.VodPlayStatus;
import com.cyvenor.tv.sdk.voice.constant.VoiceOperation;
import com.cyvenor.tv.sdk.voice.manager.TMJLRemoteController;
import com.yunos.tv.alitvasrsdk.MediaStatusReport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: TMJL 处理类
 */
public class TMJLVoiceHandler implements IVoiceHandler {

    private static final String TAG = "TMJLVoiceHandler";

    private TMJLRemoteController mTMJLRemoteController;

    @Override
    public void bindVoiceService() {
        mTMJLRemoteController = new TMJLRemoteController();
        mTMJLRemoteController.init(AppContextHolder.getContext());
    }

    @Override
    public void onNonsupportOperation() {
        // Only logs; unlike the NUNAI handler, nothing is sent back for an unsupported operation.
        Logger.i(TAG, "tmjl voice onNonsupportOperation");
    }

    @Override
    public VoiceActionModel parseVoiceCommand(String jsonStr) {
        Logger.i(TAG, "parseVoiceCommand jsonStr = " + jsonStr);
        if (StringUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws JSONException when the key is absent, so a message without
            // "command" ends up returning null through the catch.
            String command = jsonObject.getString("command");
            if (StringUtils.isEmpty(command)) {
                return null;
            }
            VoiceActionModel model = new VoiceActionModel();
            // "actionType" is required too and is copied unchanged.
            model.setActionType(jsonObject.getString("actionType"));
            // "commandParams" is read as text and parsed as its own JSON object. It must be
            // present and valid for every command, even Play, which uses no parameter. For example
            // {"command":"Play","actionType":"2","commandParams":"{}"} yields PLAY, but leaving
            // out commandParams yields null.
            JSONObject jsonParams = new JSONObject(jsonObject.getString("commandParams"));
            switch (command) {
                case TMJLCommand.PLAY:
                    model.setOperation(VoiceOperation.PLAY);
                    return model;
                case TMJLCommand.PAUSE:
                    model.setOperation(VoiceOperation.PAUSE);
                    return model;
                // The "time" text is passed through without parsing. A missing "time" throws, so
                // the whole call returns null.
                case TMJLCommand.FAST_FORWARD:
                    model.setOperation(VoiceOperation.FORWARD_BY);
                    model.setOperationValue(jsonParams.getString("time"));
                    return model;
                case TMJLCommand.FAST_BACKWARD:
                    model.setOperation(VoiceOperation.BACKWARD_BY);
                    model.setOperationValue(jsonParams.getString("time"));
                    return model;
                case TMJLCommand.SKIP_TO:
                    model.setOperation(VoiceOperation.FORWARD_TO);
                    model.setOperationValue(jsonParams.getString("time"));
                    return model;
                // Back stops playback instead of moving to a previous screen.
                case TMJLCommand.BACK:
                    model.setOperation(VoiceOperation.STOP);
                    return model;
                // Open falls through to PlayIndex; both become PICKVIDEO with "index" as raw text.
                case TMJLCommand.OPEN:
                case TMJLCommand.PLAY_INDEX:
                    model.setOperation(VoiceOperation.PICKVIDEO);
                    model.setOperationValue(jsonParams.getString("index"));
                    return model;
                case TMJLCommand.PREVIOUS:
                    model.setOperation(VoiceOperation.LASTVIDEO);
                    return model;
                case TMJLCommand.NEXY:
                    model.setOperation(VoiceOperation.NEXTVIDEO);
                    return model;
                case TMJLCommand.SWITCH_DEFINITION:
                    model.setOperation(VoiceOperation.SWITCH_DEFINITION);
                    String definitionString = jsonParams.getString("definition");
                    // The name is converted through TMJLDefinition, so "BD" becomes "4". An
                    // unrecognized name gives a null value, but the model is still returned.
                    model.setOperationValue(TMJLDefinition.getDefinitionName(definitionString));
                    return model;
                case TMJLCommand.RECORD_STATE_CHANGE:
                    model.setOperation(VoiceOperation.CHANGE_RECORD_STATE);
                    model.setOperationValue(jsonParams.getString("voice_record_state"));
                    return model;
                case TMJLCommand.SELECT_PLAY: {
                    model.setOperation(VoiceOperation.PICKVIDEO);
                    model.setOperationValue(jsonParams.getString("index"));
                    return model;
                }
                // DirectNlu and any unlisted command break out of the switch and reach the final
                // return null, the same result as a parse error.
                case TMJLCommand.DIRECT_NLU:
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void sendResult(String jsonStr) {
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        }

        // START_PLAY gives 0, PAUSE_PLAY gives 9 and EXIT_PLAY gives 1. START_LOADING and unknown
        // strings keep -1 and are still reported, whereas the NUNAI handler sends nothing in those
        // cases.
        int status = -1;
        switch (jsonStr) {
            case VodPlayStatus.START_PLAY:
                status = 0;
                break;
            case VodPlayStatus.PAUSE_PLAY:
                status = 9;
                break;
            case VodPlayStatus.START_LOADING:
                break;
            case VodPlayStatus.EXIT_PLAY:
                status = 1;
                break;
            default:
                break;
        }
        try {
            // The second argument is always 1 and only the status varies; any exception from the
            // report is printed and swallowed.
            MediaStatusReport.setStatus(AppContextHolder.getContext(), 1, status, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbindVoiceService() {
        // The null check covers an unbind without an earlier bind; the field keeps its reference
        // after release.
        if (mTMJLRemoteController != null) {
            mTMJLRemoteController.release();
        }
    }
}
