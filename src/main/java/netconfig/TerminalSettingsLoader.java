/*
 * Loads terminal settings once per process. load() stores the callback and either reports success
 * at once, if an earlier load succeeded, or sends a TerminalSettingsRequest. A response with data
 * and code 200 stores the support value in ConfigManager, sets the static flag and calls
 * onSuccess. Any other response builds a ServerErrorObject and calls onStartTaskFailure, while a
 * transport failure goes to onRequestFailure. resetSettingsLoaded() makes the next load request
 * again.
 */
package netconfig;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.TerminalSettingsInfo;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.lib.network.StartTaskCallback;
import com.cyvenor.tv.netconfig.bean.TerminalSettingsModel;
import com.cyvenor.tv.netconfig.request.TerminalSettingsRequest;

import java.net.HttpURLConnection;

import network.params.TypeParams;

public class TerminalSettingsLoader {
    /**
     * Static, so one success is shared by every loader instance until resetSettingsLoaded().
     */
    private static boolean settingsLoaded = false;
    /**
     * Read by the response handler when it runs, so a later load() on the same instance redirects
     * a pending result to the newer callback.
     */
    private StartTaskCallback callback;

    private void requestTerminalSettings() {
        TypeParams typeParams = new TypeParams();
        new TerminalSettingsRequest(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult response) {
                TerminalSettingsModel  terminalSettingModel= (TerminalSettingsModel) response.getData();
                ServerErrorObject.Builder builder = new ServerErrorObject.Builder();

                if(terminalSettingModel != null && terminalSettingModel.getData() != null) {
                    // HTTP_OK is 200; a body code such as 500 takes the failure branch even though
                    // the transport succeeded.
                    if (HttpURLConnection.HTTP_OK == terminalSettingModel.getCode()) {
                        // only success status code
                        settingsLoaded = true;
                        TerminalSettingsInfo settingsInfo = new TerminalSettingsInfo();
                        settingsInfo.setSupport(terminalSettingModel.getData().getSupport());
                        ConfigManager.getInstance().initTerminalSettingsInfo(settingsInfo);
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } else {
                        builder.buildErrorCode("2010204");
                        // The server's own code is kept as text beside the fixed error code, e.g.
                        // code 403 becomes "403".
                        builder.buildServerCode(String.valueOf(terminalSettingModel.getCode()));
                        builder.buildErrorMessage(terminalSettingModel.getMsg());
                        builder.buildResponse(response.getContentType());
                        ServerErrorObject errorObject = builder.build();
                        if (callback != null) {
                            callback.onStartTaskFailure(errorObject);
                        }
                    }
                } else {
                    builder.buildErrorCode("2010204");
                    // No model or no data: server code "-1" marks the missing body, and no message
                    // is set.
                    builder.buildServerCode("-1");
                    builder.buildResponse(response.getContentType());
                    ServerErrorObject errorObject = builder.build();
                    if (callback != null) {
                        callback.onStartTaskFailure(errorObject);
                    }
                }
            }



            @Override
            public void onFailure(ErrorObject errorObject, String message) {
                if (callback != null) {
                    callback.onRequestFailure(errorObject, message);
                }
            }

        }, typeParams).execute();
    }



    public static void resetSettingsLoaded() {
        settingsLoaded = false;
    }

    public void load(StartTaskCallback callback) {
        this.callback = callback;
        // With a null callback a request is sent even after a success, and its result is dropped
        // because every callback use checks for null.
        if (settingsLoaded && callback != null) {
            callback.onSuccess(null);
            return;
        }
        requestTerminalSettings();
    }
}
