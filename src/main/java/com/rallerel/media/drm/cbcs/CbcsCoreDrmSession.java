/*
 * Licenses one protected play and reports the outcome through the listener rather than return
 * values. The caller builds it with the stream's PSSH boxes, the source's DRM infos and a
 * listener, and binds the session config and the Wasabi manager. It then calls
 * autoSelectDrmSolution before doLicense, since doLicense licenses the system that selection
 * stored in a field. The MediaDrm path keeps its MediaDrm object and session id in fields until
 * close releases them. The try order is a rotation of a fixed order, driven by the error count
 * that CbcsDrmStrategy keeps across sessions.
 */
package com.rallerel.media.drm.cbcs;

import android.media.MediaDrm;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.MgtvDrmConstans;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.player.MediaPlayerCore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gets the license of one CBCS play. autoSelectDrmSolution picks, in the multi-DRM order, the first
 * system that the stream carries a PSSH for, that the source offers and that the device supports;
 * doLicense then licenses it: Marlin through the Wasabi runtime and its service token, the others
 * through MediaDrm and the license URL of the key request.
 */
public class CbcsCoreDrmSession {
    /**
     * Reported through onFailed when autoSelectDrmSolution found no system, or when doLicense runs
     * before any selection.
     */
    public static final int ERROR_NO_SOLUTION = 101;
    /**
     * Reported for MediaDrm failures and for a Marlin runtime that is not ready; Wasabi errors on
     * the Marlin path pass their own code instead.
     */
    public static final int ERROR_LICENSE = 102;

    /**
     * The base order that getMultiDrmOrder rotates, so its length is the period of the rotation.
     */
    private static final UUID[] MULTI_DRM_ORDER = {
            MgtvDrmConstans.WIDEVINE_UUID, MgtvDrmConstans.CHINADRM_UUID, MgtvDrmConstans.MARLIN_UUID
    };

    public interface OnDoLicenseListener {
        void onFailed(int errorCode, String message);

        /** licenseTime is how long the license took, in milliseconds. */
        void onSuccess(int licenseTime);
    }

    /**
     * Keyed by system id; only its keys and the data of the selected entry are read.
     */
    private final Map<UUID, MgtvDrmUtils.PSSH> pssh;
    private final List<MgtvDrmParams.DrmInfo> drmInfoList;
    private final OnDoLicenseListener listener;
    /**
     * Only its token is read, on the Marlin path; a null config there passes a null token.
     */
    private IDrmManager.SessionConfig sessionConfig;
    private MediaPlayerCore player;
    /**
     * Decides whether Marlin counts as supported, both when selecting and when licensing.
     */
    private IDrmManager wasabiDrmManager;

    /**
     * Both stay null until autoSelectDrmSolution finds a match, and each call to it clears them
     * first.
     */
    private UUID selectedUUID;
    private MgtvDrmParams.DrmInfo selectedDrmInfo;
    /**
     * Set by doMediaDrmLicense and released, together with the session id, by close.
     */
    private MediaDrm mediaDrm;
    private byte[] drmSessionId;

    public CbcsCoreDrmSession(Map<UUID, MgtvDrmUtils.PSSH> pssh, List<MgtvDrmParams.DrmInfo> drmInfoList, OnDoLicenseListener listener) {
        this.pssh = pssh;
        this.drmInfoList = drmInfoList;
        this.listener = listener;
    }

    /** The order systems are tried in, after the strategy skipped the ones that failed lately. */
    public static UUID[] getMultiDrmOrder() {
        // The modulo keeps the skip inside the array: with an error count of 4 and three systems,
        // skip is 1.
        int skip = CbcsDrmStrategy.getSkipCount() % MULTI_DRM_ORDER.length;
        UUID[] order = new UUID[MULTI_DRM_ORDER.length];
        for (int i = 0; i < order.length; i++) {
            // Continuing that example, skip 1 gives ChinaDRM, Marlin, Widevine: the base order
            // shifted left by one and wrapped around.
            order[i] = MULTI_DRM_ORDER[(i + skip) % order.length];
        }
        return order;
    }

    public void bind(IDrmManager.SessionConfig config) {
        sessionConfig = config;
    }

    public void bindMediaPlayer(MediaPlayerCore player) {
        this.player = player;
    }

    public void bindWasabiDrmManager(IDrmManager manager) {
        wasabiDrmManager = manager;
    }

    public UUID getSelectedUUID() {
        return selectedUUID;
    }

    public MgtvDrmParams.DrmInfo getSelectedDrmInfo() {
        return selectedDrmInfo;
    }

    public byte[] getDrmSessionId() {
        return drmSessionId;
    }

    public void autoSelectDrmSolution() {
        selectedUUID = null;
        selectedDrmInfo = null;
        // The first system in the rotated order that has a PSSH box, a matching DRM info and
        // device or runtime support wins. With the base order, a stream carrying ChinaDRM and
        // Marlin boxes, and infos with solutions "5" and "6", Widevine is skipped for lacking a
        // box. ChinaDRM is then chosen if MediaDrm supports it, otherwise Marlin if the Wasabi
        // runtime is up.
        for (UUID uuid : getMultiDrmOrder()) {
            if (pssh == null || !pssh.containsKey(uuid)) {
                continue;
            }
            MgtvDrmParams.DrmInfo info = findDrmInfo(uuid);
            if (info == null || !isSupported(uuid)) {
                continue;
            }
            selectedUUID = uuid;
            selectedDrmInfo = info;
            return;
        }
    }

    public void doLicense() {
        if (selectedUUID == null) {
            listener.onFailed(ERROR_NO_SOLUTION, "no supported drm solution");
            return;
        }
        // The start time is taken here so that the reported licenseTime covers either path,
        // including the HTTP round trip.
        long start = System.currentTimeMillis();
        if (MgtvDrmConstans.MARLIN_UUID.equals(selectedUUID)) {
            doMarlinLicense(start);
        } else {
            doMediaDrmLicense(start);
        }
    }

    public void close() {
        if (mediaDrm != null) {
            if (drmSessionId != null) {
                mediaDrm.closeSession(drmSessionId);
            }
            mediaDrm.close();
            mediaDrm = null;
        }
        drmSessionId = null;
    }

    private void doMarlinLicense(long start) {
        if (wasabiDrmManager == null || !wasabiDrmManager.isInited()) {
            listener.onFailed(ERROR_LICENSE, "marlin runtime not ready");
            return;
        }
        try {
            // The Wasabi runtime takes the service token directly; this path makes no key request
            // and no HTTP post.
            Runtime.processServiceToken(sessionConfig == null ? null : sessionConfig.token);
            listener.onSuccess((int) (System.currentTimeMillis() - start));
        } catch (ErrorCodeException e) {
            // Wasabi's own error code reaches the listener in place of ERROR_LICENSE.
            listener.onFailed(e.getErrorCode(), e.getMessage());
        }
    }

    private void doMediaDrmLicense(long start) {
        try {
            mediaDrm = new MediaDrm(selectedUUID);
            // The session id is kept in a field so that close can end the session, including when
            // a later step fails.
            drmSessionId = mediaDrm.openSession();
            // The init data is the selected system's PSSH data; selection only picks a system
            // whose key is in the map.
            MediaDrm.KeyRequest request = mediaDrm.getKeyRequest(drmSessionId, pssh.get(selectedUUID).data,
                    "video/mp4", MediaDrm.KEY_TYPE_STREAMING, null);
            String licenseUrl = request.getDefaultUrl();
            // The license URL comes only from the key request; without one there is nowhere to
            // post it.
            if (licenseUrl == null || licenseUrl.length() == 0) {
                listener.onFailed(ERROR_LICENSE, "no license url");
                return;
            }
            byte[] response = post(licenseUrl, request.getData());
            // The server's reply goes back into the same session, which then holds the keys for
            // playback.
            mediaDrm.provideKeyResponse(drmSessionId, response);
            listener.onSuccess((int) (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // Any failure here, including the HTTP status error from post, is reported as
            // ERROR_LICENSE with the exception's message. mediaDrm and the session id stay set
            // until close.
            listener.onFailed(ERROR_LICENSE, e.getMessage());
        }
    }

    private MgtvDrmParams.DrmInfo findDrmInfo(UUID uuid) {
        if (drmInfoList == null) {
            return null;
        }
        for (MgtvDrmParams.DrmInfo info : drmInfoList) {
            // Null entries are skipped, and the first info whose solution code maps to uuid is
            // used, so later duplicates are ignored.
            if (info != null && uuid.equals(solutionUUID(info.drmSolution))) {
                return info;
            }
        }
        return null;
    }

    /** Solution "2" is Widevine, "5" Marlin and "6" ChinaDRM, as CbcsDrmSession.getDrmt maps them. */
    private static UUID solutionUUID(String solution) {
        if ("2".equals(solution)) {
            return MgtvDrmConstans.WIDEVINE_UUID;
        } else if ("5".equals(solution)) {
            return MgtvDrmConstans.MARLIN_UUID;
        } else if ("6".equals(solution)) {
            return MgtvDrmConstans.CHINADRM_UUID;
        }
        // Any other code, or null, maps to no system and so never matches in findDrmInfo.
        return null;
    }

    private boolean isSupported(UUID uuid) {
        if (MgtvDrmConstans.MARLIN_UUID.equals(uuid)) {
            // Marlin is not queried through MediaDrm here; it counts as supported only while the
            // bound Wasabi runtime is initialised.
            return wasabiDrmManager != null && wasabiDrmManager.isInited();
        }
        try {
            return MediaDrm.isCryptoSchemeSupported(uuid);
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] post(String url, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200 throws, with the status in the message, for example
            // "license http 403".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("license http " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Reads until the stream reports its end with -1, then returns the whole body as one
            // byte array.
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toByteArray();
        } finally {
            // Runs on both success and failure, so the connection is released either way.
            connection.disconnect();
        }
    }
}
