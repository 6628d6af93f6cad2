/*
 * Wraps a core DRM session and drives license provisioning for one playback. realProvision builds
 * a CbcsCoreDrmSession from the config's DRM info list and the PSSH map, binds it, and requests a
 * license. Its callback records the elapsed time and the result, sends a report, and publishes
 * success or error to listeners and CbcsDrmStrategy. setDrmLicensePrepared then gives the player
 * either a license state or a MediaCrypto, based on the chosen solution. mSessionLocker guards
 * coreSession across provisioning, preparation and close.
 */
package com.rallerel.media.drm.cbcs;

import android.media.MediaCrypto;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmProxy;
import com.rallerel.media.drm.MgtvDrmConstans;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.MgtvDrmSession;
import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.report.sink.ParamBuilder;
import com.rallerel.media.utils.NumericUtil;

import java.util.Map;
import java.util.UUID;

public class CbcsDrmSession extends MgtvDrmSession {
    /**
     * Set only by the success callback to the reported license time; stays 0 otherwise.
     */
    private int lic = 0;
    /**
     * Holds elapsed milliseconds as text once provisioning ends; "n" means it has not ended yet.
     */
    private String dpt = "n";
    private IDrmManager wasabiDrmManager;
    public CbcsCoreDrmSession coreSession;

    /**
     * Default reported type; getDrmt overwrites it on every call, so getDrmType returns whatever
     * getDrmt last chose.
     */
    private int drmType = 3;

    public CbcsDrmSession(IDrmManager.SessionConfig sessionConfig) {
        super();
        mSessionConfig = sessionConfig;
    }

    public void bindWasabiDrmManager(IDrmManager manager) {
        this.wasabiDrmManager = manager;
    }

    @Override
    public IDrmProxy createProxy() {
        return null;
    }

    @Override
    public int close() {
        // Listeners are cleared under the listener lock before the core session is released, so a
        // late callback finds no listeners. Calling close twice is harmless because coreSession is
        // null-checked and reset.
        synchronized (mListenerLocker) {
            mRequestClose = true;
            mOnProvisionSuccessListenerSet.clear();
            mOnProvisionErrorListenerSet.clear();
            mOnInfoListenerSet.clear();
        }
        synchronized (mSessionLocker) {
            if (coreSession != null) {
                coreSession.close();
                coreSession = null;
            }
        }
        return 0;
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the core session if the owner never called close.
        close();
        super.finalize();
    }

    @Override
    public boolean provision() {
        // Reports success without doing any work; the real license request happens only in
        // realProvision.
        return true;
    }

    @Override
    public void provisionAsync() {
    }

    public void realProvision(Map<UUID, MgtvDrmUtils.PSSH> pssh) {
        synchronized (mSessionLocker) {
            sf = 1;
            // Captured before the core session is built, so dpt covers creation and the license
            // round trip; a start of 1000 and a callback at 1350 give dpt "350".
            final long start = System.currentTimeMillis();
            if (mSessionConfig != null
                    && mSessionConfig.drmInfoList != null
                    && mSessionConfig.drmInfoList.size() > 0) {
                coreSession = new CbcsCoreDrmSession(pssh, mSessionConfig.drmInfoList, new CbcsCoreDrmSession.OnDoLicenseListener() {
                    @Override
                    public void onFailed(int errorCode, String message) {
                        sf = 4;
                        dpt = (System.currentTimeMillis() - start) + "";
                        ec_msg = message;
                        publishProvisionError(errorCode);
                        sendDrmExReport(String.valueOf(errorCode),
                                "error request license", "3", getFirm());
                    }

                    @Override
                    public void onSuccess(int licenseTime) {
                        sf = 3;
                        lic = licenseTime;
                        dpt = (System.currentTimeMillis() - start) + "";
                        sendDrmExReport("0", "", licenseTime + "", getFirm());
                        publishProvisionSuccess();
                    }
                });
                // The binds run before autoSelectDrmSolution and doLicense, so the core session
                // already holds the config, player and manager when it selects a solution and
                // requests the license.
                sf = 2;
                coreSession.bind(mSessionConfig);
                coreSession.bindMediaPlayer(mPlayer);
                coreSession.bindWasabiDrmManager(wasabiDrmManager);
                coreSession.autoSelectDrmSolution();
                coreSession.doLicense();
            } else {
                // A null config or an empty DRM info list creates no core session and reports
                // fixed error 100 instead.
                dpt = (System.currentTimeMillis() - start) + "";
                publishProvisionError(100);
                sendDrmExReport(String.valueOf(100),
                        "error config null", "3", getFirm());
            }
        }
    }

    @Override
    public void setDrmLicensePrepared() {
        // Marlin selection sets license state 2 and solution "6" sets state 3. Any other solution
        // gets a MediaCrypto built from the selected UUID and session id. A constructor failure,
        // such as an unsupported scheme, is printed and swallowed, so the player gets nothing.
        synchronized (mSessionLocker) {
            if (coreSession != null) {
                try{
                    if (mPlayer != null) {
                        if (MgtvDrmConstans.MARLIN_UUID.equals(coreSession
                                .getSelectedUUID())) {
                            mPlayer.setDrmLicenseState(2);
                        } else if ((coreSession.getSelectedDrmInfo() != null)
                                && "6".equals(coreSession.getSelectedDrmInfo().drmSolution))
                        {
                            mPlayer.setDrmLicenseState(3);
                        } else {
                            mPlayer.setDrmCrypto(new MediaCrypto(
                                    coreSession.getSelectedUUID(),
                                    coreSession.getDrmSessionId()));
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public String getErrorCode() {
        return ec + "";
    }

    /**
     * Builds the DRM report info string (license, state, error code, duration, message).
     */
    @Override
    public String getDrmdi() {
        // Adds the five report fields in a fixed order with "__" as the separator; dpt and the
        // message stay at their current values if provisioning has not finished.
        ParamBuilder params = new  ParamBuilder("__");
        params.add("lic", "" + lic);
        params.add("sf", "" + sf);
        params.add("ec", "" + ec);
        params.add("dpt", dpt);
        params.add("msg", ec_msg);
        return params.toString();
    }

    /**
     * @return  firm of the selected DRM info, or 0 if none
     */
    public int getFirm() {
        // Reads coreSession without the session lock. It returns 0 before provisioning, after
        // close, or when no DRM info is selected.
        if (coreSession != null) {
            MgtvDrmParams.DrmInfo drmInfo = coreSession.getSelectedDrmInfo();
            if (drmInfo != null) {
                return NumericUtil.parseInt(drmInfo.drmFirm);
            }
        }
        return 0;
    }

    @Override
    public int getCurrentStatus() {
        return mStatus;
    }

    @Override
    public synchronized void publishProvisionSuccess() {
        // Notifies the strategy before the parent runs the registered listeners; both publish
        // methods lock on this object.
        CbcsDrmStrategy.notifySuccess();
        super.publishProvisionSuccess();
    }

    @Override
    public synchronized void publishProvisionError(int ec) {
        CbcsDrmStrategy.notifyError();
        super.publishProvisionError(ec);
    }

    @Override
    public String getDrmt() {
        if (coreSession != null) {
            MgtvDrmParams.DrmInfo drmInfo = coreSession.getSelectedDrmInfo();
            if (drmInfo != null) {
                // For example, solution "2" sets drmType to 4. An unknown solution keeps the
                // previous value.
                switch (drmInfo.drmSolution) {
                    case "0":
                        drmType = 1;
                        break;
                    case "2":
                        drmType = 4;
                        break;
                    case "4":
                        drmType = 2;
                        break;
                    case "5":
                        drmType = 3;
                        break;

                    case "6":
                        drmType = 10;
                        break;
                    default:
                        break;
                }
            }
        } else {
            // coreSession对象还没有初始化, 需要透出默认drmType
            // 核心需要优先使用的方案是哪个, 就使用哪个drmType
            UUID[] uuidArr = CbcsCoreDrmSession.getMultiDrmOrder();
            if (uuidArr != null && uuidArr.length > 0) {
                // Only the first UUID in the order counts: Widevine gives 4, Marlin gives 3 and
                // ChinaDRM gives 10. Any other UUID keeps the current value.
                UUID uuid = uuidArr[0];
                if (MgtvDrmConstans.WIDEVINE_UUID.equals(uuid)) {
                    drmType = 4;
                } else if (MgtvDrmConstans.MARLIN_UUID.equals(uuid)) {
                    drmType = 3;
                } else if (MgtvDrmConstans.CHINADRM_UUID.equals(uuid)) {
                    drmType = 10;
                }
            }
        }
        return drmType + "";
    }

    @Override
    public int getDrmType() {
        return drmType;
    }


}
