/*
 * Bound service whose binder gives a web page host access to play reports, device info storage and
 * play URL lookups. Report calls go to a VodPlayPresenter created with the service, and key-value
 * calls go to the shared InfoManager instance. Each bind returns the same binder object.
 */
package com.cyvenor.tv.h5;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import vodplay.VodPlayPresenter;

import com.cyvenor.tv.intl.IGetVodPlayUrlCallback;
import com.cyvenor.tv.intl.IRemoteH5Manager;

import app.util2.InfoManager;

public class RemoteH5Service extends Service {
    private VodPlayPresenter manager;

    public RemoteH5Service() {
        manager = new VodPlayPresenter();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private final IRemoteH5Manager.Stub binder = new IRemoteH5Manager.Stub() {

        @Override
        public void setEnabled(boolean isFocused) throws RemoteException {
            // True reports a load page view and false an exit page view.
            if (isFocused) {
                manager.reportLoadPv();
            } else {
                manager.reportExitPv();
            }
        }

        @Override
        public void saveKeyValue(String key, String value) throws RemoteException {
            InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
            builder.setDeviceModel(key);
            builder.setBrand(value);
            InfoManager.getInstance().setInfo(builder.build());
        }

        @Override
        public void updateKeyValue(String key, String value) throws RemoteException {
        }

        @Override
        public void finish() throws RemoteException {
            manager.reportVv();
        }

        @Override
        public String[] getItems() throws RemoteException {
            // Order matters to callers: device model, brand, IMEI, MAC address, Android ID.
            return new String[] {
                    InfoManager.getInstance().getDeviceModel(),
                    InfoManager.getInstance().getBrand(), InfoManager.getInstance().getImei(),
                    InfoManager.getInstance().getMacAddress(), InfoManager.getInstance().getAndroidId()
            };
        }


        @Override
        public void getVodPlayUrl(int videoId, int fromId, int definition,
                IGetVodPlayUrlCallback callback) throws RemoteException {
            // Arguments are passed in a different order than received, with definition first, and
            // the result goes back through the callback.
            manager.fetchPlayUrl(definition, videoId, fromId, callback);
        }

    };
}
