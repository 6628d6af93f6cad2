/*
 * Chooses the IDeviceAdapter implementation for the current device. createDeviceAdapter reads
 * brand, model, chip model and jump type from DeviceInfoManager, wraps them in an immutable
 * DeviceInfo, and switches first on the jump type. Three jump types then narrow the choice
 * further, by brand, by model, or by chip model followed by model. AndroidJumpAdapter is the
 * fallback both when any of the four values is empty and when the jump type matches no case.
 * DeviceInfoDef holds the string constants the switches compare against.
 */
package com.cyvenor.tvos.middle.deviceadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.tvos.middle.databiz.DeviceInfoManager;
import com.cyvenor.tvos.middle.deviceadapter.api.IDeviceAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.Android2JumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.Android3JumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.AndroidJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.BenqJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.CVTEJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.DZJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.DZSuperJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.FHJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.FZSuperJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.GMSYCNCSuperJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.GMSYSuperJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.HKJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.HaoWenJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.LCJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.MgTvJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.NunaiJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.PandaCVTEJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.PandaCooluxJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.PandaToptechJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.SYObleeJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.SumaJumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.Universal1JumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.V960JumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.YP2JumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.YP3JumpAdapter;
import com.cyvenor.tvos.middle.deviceadapter.impl.YPJumpAdapter;

/**
 * 负责根据设备信息，动态创建 IDeviceAdapter
 */
public class DeviceAdapterFactory {

    private static final String TAG = "DeviceAdapterFactory";

    /**
     * Nothing is cached here, so every call re-reads the device info and returns a fresh adapter.
     */
    public static IDeviceAdapter createDeviceAdapter(Context context) {

        // The brand value is stored as DeviceInfo's branch; of the four lookups, only the jump
        // type lookup also takes the context as an argument.
        String branch = DeviceInfoManager.getInstance(context).getDeviceBrand();
        String model = DeviceInfoManager.getInstance(context).getDeviceModel();
        String chipModel = DeviceInfoManager.getInstance(context).getChipModel();
        String type = DeviceInfoManager.getInstance(context).getDeviceJumpType(context);

        // The constructor only stores the values; validation waits for isValid below.
        DeviceInfo deviceInfo = new DeviceInfo(branch, model, chipModel, type);
        // Logged through DeviceInfo.toString, which prints all four values, so a fallback choice
        // can be traced from the log.
        Log.i(TAG, "createDeviceAdapter:" + deviceInfo);

        // Besides choosing the fallback, this guard keeps null out of the string switches below,
        // since switching on a null String throws NullPointerException.
        if (deviceInfo.isValid()) {
            // Matching is exact and case-sensitive: a jump type of "cvte" matches no case and ends
            // at the default AndroidJumpAdapter, while "CVTE" enters the brand switch.
            switch (deviceInfo.getJumpType()) {
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_YP:
                    return new YPJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_YP_2:
                    return new YP2JumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_YP_3:
                    return new YP3JumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_LC:
                    return new LCJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_FH:
                    return new FHJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_BENQ:
                    return new BenqJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_CVTE:
                    // Within CVTE the brand decides: the five listed brands share
                    // SYObleeJumpAdapter, and every other brand gets CVTEJumpAdapter.
                    switch (deviceInfo.getBranch()) {
                        case DeviceInfoDef.DeviceBranchDef.DEVICE_BRANCH_GUOMEI:
                        case DeviceInfoDef.DeviceBranchDef.DEVICE_BRANCH_Obolee:
                        case DeviceInfoDef.DeviceBranchDef.DEVICE_BRANCH_SY:
                        case DeviceInfoDef.DeviceBranchDef.DEVICE_BRANCH_GMSY:
                        case DeviceInfoDef.DeviceBranchDef.DEVICE_BRANCH_IMGO:
                            return new SYObleeJumpAdapter(context);
                        // Listed explicitly, but it lands on the same adapter as default.
                        case DeviceInfoDef.DeviceBranchDef.DEVICE_BRANCH_Epson:
                        default:
                            return new CVTEJumpAdapter(context);
                    }
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_ANDROID:
                    return new AndroidJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_HK:
                    return new HKJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_FZ_SUPER:
                    return new FZSuperJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_DZ:
                    // Within DZ the two listed models get DZSuperJumpAdapter, which also receives
                    // the model string; any other model gets DZJumpAdapter.
                    switch (deviceInfo.getModel()) {
                        case DeviceInfoDef.DeviceModelDef.DEVICE_MODEL_TOSHIBA_MS638:
                        case DeviceInfoDef.DeviceModelDef.DEVICE_MODEL_TOSHIBA_RT2969:
                            return new DZSuperJumpAdapter(context, deviceInfo.getModel());
                        default:
                            return new DZJumpAdapter(context);
                    }
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_GMSY_SUPER:
                    return new GMSYSuperJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_GMSY_CNC_SUPER:
                    return new GMSYCNCSuperJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_ANDROID_2:
                    return new Android2JumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_ANDROID_3:
                    return new Android3JumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_MGTV:
                    return new MgTvJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_NUNAI:
                    // Chip model is checked before device model, so a device with chip "T960" and
                    // model "T1" gets V960JumpAdapter, not PandaCooluxJumpAdapter. The model
                    // switch runs only when the chip matches neither constant.
                    switch (deviceInfo.getChipModel()) {
                        case DeviceInfoDef.DeviceChipModelDef.CHIP_MODEL_T920L:
                        case DeviceInfoDef.DeviceChipModelDef.CHIP_MODEL_T960:
                            return new V960JumpAdapter(context);
                        default:
                            // Reached for any chip other than the two above; models matching
                            // neither constant fall through to NunaiJumpAdapter.
                            switch (deviceInfo.getModel()) {
                                case DeviceInfoDef.DeviceModelDef.DEVICE_MODEL_PANDA_T1:
                                    return new PandaCooluxJumpAdapter(context);
                                case DeviceInfoDef.DeviceModelDef.DEVICE_MODEL_PANDA_P1:
                                    return new PandaToptechJumpAdapter(context);
                                default:
                                    return new NunaiJumpAdapter(context);
                            }
                    }
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_PANDA_CVTE:
                    return new PandaCVTEJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_SUMA:
                    return new SumaJumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_GENERAL:
                    return new Universal1JumpAdapter(context);
                case DeviceInfoDef.DeviceJumpTypeDef.JUMP_TYPE_HAOWEN:
                    return new HaoWenJumpAdapter(context);
                // A non-empty jump type with no matching case, for example "android" in lower
                // case, gets the same adapter as JUMP_TYPE_ANDROID.
                default:
                    return new AndroidJumpAdapter(context);
            }
        } else {
            // Reached when any of the four values is null or empty, for example when the chip
            // model lookup returned "", whatever the other three hold.
            return new AndroidJumpAdapter(context);
        }
    }

    /**
     * Immutable snapshot of the four lookups; its getters feed the switches, and isValid decides
     * whether those switches run at all.
     */
    private static class DeviceInfo {
        private final String branch;
        private final String model;
        private final String chipModel;
        private final String jumpType;

        public DeviceInfo(String branch, String model, String chipModel, String jumpType) {
            this.branch = branch;
            this.model = model;
            this.chipModel = chipModel;
            this.jumpType = jumpType;
        }

        public String getBranch() {
            return branch;
        }

        public String getModel() {
            return model;
        }

        /**
         * True only when all four values are non-null and non-empty, since TextUtils.isEmpty
         * treats null and "" alike; one missing value is enough to force the fallback.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(branch)
                    && !TextUtils.isEmpty(this.model)
                    && !TextUtils.isEmpty(chipModel)
                    && !TextUtils.isEmpty(jumpType);
        }

        public String getChipModel() {
            return chipModel;
        }

        public String getJumpType() {
            return jumpType;
        }

        /**
         * Quotes each value, so an empty string shows as '' and a null as 'null' in the log line.
         */
        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "branch='" + branch + '\'' +
                    ", model='" + this.model + '\'' +
                    ", chipModel='" + chipModel + '\'' +
                    ", jumpType='" + jumpType + '\'' +
                    '}';
        }
    }

    /**
     * String constants compared against the values returned by DeviceInfoManager; switch cases
     * need compile-time constants, which static final String literals are.
     */
    public static final class DeviceInfoDef {

        /**
         * Values of the device jump type. A case compares the value, not the constant name, and
         * the two need not match, as JUMP_TYPE_HK shows.
         */
        public static final class DeviceJumpTypeDef {
            public static final String JUMP_TYPE_ANDROID = "Android";
            public static final String JUMP_TYPE_ANDROID_2 = "Android_2";
            public static final String JUMP_TYPE_ANDROID_3 = "Android_3";
            public static final String JUMP_TYPE_YP = "YP";
            public static final String JUMP_TYPE_YP_2 = "YP_2";
            public static final String JUMP_TYPE_YP_3 = "YP_3";
            public static final String JUMP_TYPE_LC = "LC";
            public static final String JUMP_TYPE_FH = "FH";
            public static final String JUMP_TYPE_BENQ = "Benq";
            public static final String JUMP_TYPE_CVTE = "CVTE";
            public static final String JUMP_TYPE_HK = "WHITESKY";
            public static final String JUMP_TYPE_FZ_SUPER = "FZ_SUPER";
            public static final String JUMP_TYPE_DZ = "DZ";
            public static final String JUMP_TYPE_GMSY_CNC_SUPER = "GMSY_CNC_SUPER";
            public static final String JUMP_TYPE_GMSY_SUPER = "GMSY_SUPER";
            public static final String JUMP_TYPE_MGTV = "MGTV";
            public static final String JUMP_TYPE_NUNAI = "Nunai";
            public static final String JUMP_TYPE_PANDA_CVTE = "PANDA_CVTE";
            public static final String JUMP_TYPE_SUMA = "Suma";
            public static final String JUMP_TYPE_GENERAL = "GENERAL";
            public static final String JUMP_TYPE_HAOWEN = "HAOWEN";
        }

        /**
         * Chip models that send a JUMP_TYPE_NUNAI device to V960JumpAdapter, before any model
         * check.
         */
        public static final class DeviceChipModelDef {
            public static final String CHIP_MODEL_T960 = "T960";
            public static final String CHIP_MODEL_T920L = "T920L";
        }

        /**
         * Device model values; the JUMP_TYPE_DZ and JUMP_TYPE_NUNAI branches of the factory each
         * compare the model against two of these.
         */
        public static final class DeviceModelDef {
            public static final String DEVICE_MODEL_32_CVTE_Q1 = "32_CVTE_Q1";
            public static final String DEVICE_MODEL_32_CVTE_Q2_B9 = "32_CVTE_Q2_B9";
            public static final String DEVICE_MODEL_43MQ3 = "43MQ3";
            public static final String DEVICE_MODEL_50_CVTE_PHAWD = "50_CVTE_PHAWD";
            public static final String DEVICE_MODEL_55_CVTE_PHAWD = "55_CVTE_PHAWD";
            public static final String DEVICE_MODEL_SANYANG_CE_HISI = "SANYANG-HISI-CE";
            public static final String DEVICE_MODEL_GMSY_43CE = "43CE2562A1";
            public static final String DEVICE_MODEL_TOSHIBA_MS638 = "toshiba_MS638";
            public static final String DEVICE_MODEL_TOSHIBA_RT2969 = "toshiba_RT2969";
            public static final String DEVICE_MODEL_NUNAIM1 = "NunaiM1";
            public static final String DEVICE_MODEL_PANDA_T1 = "T1";
            public static final String DEVICE_MODEL_PANDA_P1 = "P1";
            public static final String DEVICE_MODEL_UNIVERSAL1 = "UNIVERSAL-1";
        }

        /**
         * Brand values matched against DeviceInfo's branch; the JUMP_TYPE_CVTE branch compares six
         * of them.
         */
        public static final class DeviceBranchDef {
            public static final String DEVICE_BRANCH_MK = "MK";
            public static final String DEVICE_BRANCH_FZ = "FZ";
            public static final String DEVICE_BRANCH_DZ = "DZ";
            public static final String DEVICE_BRANCH_Epson = "Epson";
            public static final String DEVICE_BRANCH_SY = "SANYANG";
            public static final String DEVICE_BRANCH_Obolee = "OBOLEE";
            public static final String DEVICE_BRANCH_GMSY = "GMSY";
            public static final String DEVICE_BRANCH_IMGO = "IMGO";
            public static final String DEVICE_BRANCH_GUOMEI = "GUOMEI";
            public static final String DEVICE_BRANCH_MGTV = "MGTV";
            public static final String DEVICE_BRANCH_YP = "ViewSonic";
            public static final String DEVICE_BRANCH_GENERAL = "GENERAL";
        }
    }
}
