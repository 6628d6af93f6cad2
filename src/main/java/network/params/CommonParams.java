/*
 * Assembles the common request parameters: device, OS and app version values, the user ticket and
 * session id, read fresh from ServerSideConfigs, DeviceInfo, AppUtils and UserPayManager on each
 * call. Fixed constants fill the abroad, osType and endType keys, and many other keys are sent as
 * empty strings. combineParams puts every key and returns this, so subclasses such as P2pParams
 * call it first and then add their own keys.
 */
package network.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.Locale;

import app.userpay.UserPayManager;
import app.util2.AppUtils;
import app.util2.DeviceInfo;

public class CommonParams extends BaseParameterWrapper {

    /**
     * Wire names of the request keys; changing one changes what the server receives.
     */
    private static final String ABROAD = "abroad";
    private static final String APP_VERSION = "appVersion";
    private static final String DEVICE = "device";
    private static final String OS_TYPE = "osType";
    private static final String OS_VERSION = "osVersion";
    private static final String TICKET = "ticket";
    private static final String MAC = "mac";
    private static final String SEQ_ID = "seqId";
    private static final String KEEP_PLAY = "keepPlay";
    private static final String LOCAL_PLAY_VIDEO_ID = "localPlayVideoId";
    private static final String LOCAL_VIDEO_WATCH_TIME = "localVideoWatchTime";
    private static final String SOURCE = "source";
    private static final String SRC = "src";
    private static final String CHANGE = "change";
    private static final String END_TYPE = "endType";
    private static final String D_NAME = "dname";
    private static final String GUID = "guid";
    private static final String UID = "uid";
    private static final String USER_ID = "userId";
    private static final String UUID = "uuid";
    private static final String CHANNEL = "channel";
    private static final String ANDROID_ID = "androidid";
    private static final String IMEI = "imei";
    private static final String MAC_ADDRESS = "macaddress";
    private static final String VERSION = "version";
    private static final String TYPE = "type";
    private static final String SIGN = "sign";
    private static final String PLATFORM = "platform";
    private static final String PLAY_TYPE = "playType";
    private static final String OTT_FULL_VERSION = "ottFullVersion";
    private static final String SUPPORT = "_support";
    /**
     * Fixed values: abroad is always "1", endType "mgtvapp" and osType "android".
     */
    private static final String ABROAD_VALUE = "1";
    private static final String END_TYPE_VALUE = "mgtvapp";
    private static final String OS_TYPE_VALUE = "android";

    @Override
    public BaseParameterWrapper combineParams() {
        // The support flag comes from the server-side config and is put before all other keys.
        put(SUPPORT, ServerSideConfigs.getSupport());
        put(ABROAD, ABROAD_VALUE);
        put(APP_VERSION, AppUtils.getMajorVersion());
        put(DEVICE, DeviceInfo.getModel());
        put(OS_TYPE, OS_TYPE_VALUE);
        put(OS_VERSION, DeviceInfo.getOsVersion());
        // The ticket is read from UserPayManager on every call, so it follows the current login
        // state.
        put(TICKET, UserPayManager.getInstance().getTicket());
        put(MAC, DeviceInfo.getMac());
        // These keys are always present but carry empty strings; seqId through change are all sent
        // as "".
        put(SEQ_ID, "");
        put(KEEP_PLAY, "");
        put(LOCAL_PLAY_VIDEO_ID, "");
        put(LOCAL_VIDEO_WATCH_TIME, "");
        put(SOURCE, "");
        put(SRC, "");
        put(CHANGE, "");
        put(END_TYPE, END_TYPE_VALUE);
        put(D_NAME, "");
        // guid carries the session id from the server-side config, the same value SystemParams
        // sends as guid.
        put(GUID, ServerSideConfigs.getSessionId());
        // uid takes UserPayManager's getUuidOrMac value, while userId and uuid below stay empty.
        put(UID, UserPayManager.getInstance().getUuidOrMac());
        put(USER_ID, "");
        put(UUID, "");
        // Uppercased with the root locale, e.g. "abc" becomes "ABC", whatever the device locale.
        // getChannelName must not return null here.
        put(CHANNEL, ServerSideConfigs.getChannelName().toUpperCase(Locale.ROOT));
        put(ANDROID_ID, "");
        put(IMEI, "");
        put(MAC_ADDRESS, "");
        put(VERSION, DeviceInfo.getVersionCode());
        put(TYPE, "");
        put(SIGN, "");
        put(PLATFORM, ServerSideConfigs.getPlatform());
        put(PLAY_TYPE, "");
        put(OTT_FULL_VERSION, ServerSideConfigs.getAppVerName());

        // Returning this lets a subclass call super and keep adding to the same wrapper.
        return this;
    }
}
