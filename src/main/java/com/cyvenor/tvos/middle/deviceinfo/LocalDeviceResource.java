/*
 * Looks up this device's configuration by model in the bundled device_config.json asset. A lazily
 * created singleton keeps the context and model in static fields. Each getDeviceInfoObj call
 * re-reads the asset, parses it with fastjson and returns the first entry whose model matches
 * case-insensitively, or a default NewDeviceInfo. isConfigedModel reports whether any lookup has
 * matched.
 */
package com.cyvenor.tvos.middle.deviceinfo;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tvos.middle.utils.PlatformUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class LocalDeviceResource {
    private static final String TAG=LocalDeviceResource.class.getSimpleName();
    /**
     * volatile lets the double-checked creation in getDeviceResourceInstance publish a fully
     * constructed instance to other threads.
     */
    private static volatile LocalDeviceResource instance=null;
    private static Context mContext;
    private static String deviceModel;
    /**
     * Set true by a successful match in getDeviceConfig; nothing here sets it back to false.
     */
    private static boolean isConfigedModel=false;
    /**
     * The constructor writes static fields, so the context and model kept are those of the single
     * call that creates the instance.
     */
    private LocalDeviceResource(Context context,String model){
        mContext=context;
        deviceModel=model;
    }

    /**
     * Only the first call's context and model are used; later calls return the existing instance
     * and ignore their arguments. The second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static LocalDeviceResource getDeviceResourceInstance(Context context,String model){
        if(null==instance){
            synchronized (LocalDeviceResource.class){
                if(null==instance){
                    instance=new LocalDeviceResource(context,model);
                }
            }
        }
        return instance;
    }

    private static String getStringFromAssets(Context ctx, String fileName){
        StringBuilder sb = new StringBuilder();
        AssetManager am = ctx.getAssets();
        InputStreamReader ir = null;
        BufferedReader br = null;
        try {
            ir = new InputStreamReader(am.open(fileName));
            br = new BufferedReader(ir);
            String line = null;
            while ((line = br.readLine()) != null) {
                // Lines are trimmed and joined with no separator; for JSON this only drops
                // whitespace between tokens, since JSON strings cannot span lines.
                sb.append(line.trim());
            }
        } catch (IOException e) {
            Log.e(TAG,"getStringFromAssets IOException:"+e.toString());
            // On an I/O failure the partial text is discarded, so the caller gets an empty string;
            // other exceptions keep whatever was read.
            sb.delete(0, sb.length());
        } catch (Exception e) {
            Log.e(TAG, "getStringFromAssets Exception:" + e.toString());
        } finally {
            // Each close is tried on its own, so a failure closing one reader does not skip the
            // other.
            if (null != ir) {
                try {
                    ir.close();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
            }
            if (null != br) {
                try {
                    br.close();
                } catch (Exception e) {
                    Log.i(TAG,e.getMessage());
                }
            }
        }
        return sb.toString();
    }

    private static NewDeviceInfo getDeviceConfig(Context context,String deviceModel){
        Log.i(TAG,"Device model:"+deviceModel);
        String deviceString=getStringFromAssets(context,"device_config.json");
        // Parsing fills each entry through NewDeviceInfo's setters, and keys an entry omits keep
        // that class's initial values.
        NewDeviceInfoList deviceInfoList= JSON.parseObject(deviceString,NewDeviceInfoList.class);
        Log.i(TAG,"NewDeviceInfoList:"+deviceInfoList.toString());
        if(null!=deviceInfoList.getDevice_configs()){
            List<NewDeviceInfo> infoList=deviceInfoList.getDevice_configs();
            for(int i=0;i<infoList.size();i++){
                NewDeviceInfo newDeviceInfo=infoList.get(i);
                // Matching ignores case, so a model "55mz1" matches an entry "55MZ1". With
                // duplicate entries the first one wins. An entry with a null model just fails to
                // match, because equalsIgnoreCase is called on the argument.
                if(deviceModel.equalsIgnoreCase(newDeviceInfo.getModel())){
                    isConfigedModel=true;
                    return newDeviceInfo;
                }
            }
        }
        Log.w(TAG,"Match device fail");
        // A missing list or no match returns a fresh NewDeviceInfo holding only its initial
        // values, such as model "default".
        return new NewDeviceInfo();
    }

    public NewDeviceInfo getDeviceInfoObj(){
        // On the platform PlatformUtils checks for, the lookup uses this fixed model instead of
        // the stored one.
        if(PlatformUtils.isSkyWorthPlatform()){
            return getDeviceConfig(mContext,"55MZ1");
        }else{
            return getDeviceConfig(mContext,deviceModel);
        }
    }

    public boolean isConfigedModel(){
        return isConfigedModel;
    }
}
