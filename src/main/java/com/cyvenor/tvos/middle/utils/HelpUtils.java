/*
 * Builds version strings for installed apps and for the OS image from the device info record, and
 * offers small device helpers: SHA-1 hex digests, an install check, a build property lookup, and
 * total RAM and data-partition sizes. getMgtvAppVersionName_ joins the app's own version, a policy
 * part, an app tag, a chip part and a debug or release suffix. getMgtvOSBusinessVersion_ joins a
 * ROM version with the same device-info fields and a suffix chosen from the ROM version line. Both
 * read one static NewDeviceInfo, loaded on first use with the caller's Context and reused on every
 * later call.
 */
package com.cyvenor.tvos.middle.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.tvos.middle.databiz.DeviceInfoManager;
import com.cyvenor.tvos.middle.databiz.DeviceInfoProviderHelp;
import com.cyvenor.tvos.middle.deviceinfo.LocalDeviceResource;
import com.cyvenor.tvos.middle.deviceinfo.NewDeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.Properties;

public class HelpUtils {
    private static final String TAG = HelpUtils.class.getSimpleName();
    /**
     * Shared by buildCupTag, buildPolicyVersion and getMgtvOSBusinessVersion_; it is loaded once
     * and never refreshed.
     */
    private static NewDeviceInfo newDeviceInfo;
    /**
     * Once non-empty, it is returned without rebuilding, so a later change in the version line or
     * ROM version is not seen while this class stays loaded.
     */
    private static String OSBusinessVersionNumber;

    public static String buildAndroidVersion(Context mContext, String packageName) {
        String versions = "1.0.0";

        if (mContext == null) {
            return versions;
        }
        String launcherVersion = getAPPVersionName(mContext, packageName);
        if (TextUtils.isEmpty(launcherVersion)) {
            return versions;
        }
        String[] asV = {"1", "0", "0"};
        try {
            asV = launcherVersion.split("\\.");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two-part names such as "2.3" also land here and keep the default, since three parts are
        // needed.
        if (asV == null || asV.length <= 2) {
            Log.e(TAG, packageName + " verison name error");
        } else {
            versions = "";
            for (int i = 0; i < asV.length; i++) {
                versions += asV[i] + (i > 1 ? "" : ".");
            }
        }
        return versions;
    }

    private static String getAPPVersionName(Context mContext, String packageName) {
        if (mContext == null) {
            return "";
        }
        PackageManager pm = mContext.getPackageManager();
        String version = "";
        try {
            // A missing package leaves version empty, which buildAndroidVersion treats as unknown.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Maps known package names to fixed upper-case tags. Empty input gives "COMMON", and any other
     * name just loses its dots, so "a.b.c" becomes "abc".
     */
    private static String buildAppTag(String packageName) {
        String appTag = "COMMON";
        if (TextUtils.isEmpty(packageName)) {
            return appTag;
        }
        if ("com.cyvenor.mgui".equals(packageName)
                || "com.rallerel.license".equals(packageName) ||
                "com.pivos.tofu".equals(packageName)) {
            appTag = "LAUNCHER";
        } else if ("com.cyvenor.setting".equals(packageName)) {
            appTag = "SETTING";
        } else if ("com.cyvenor.tv".equals(packageName)) {
            appTag = "TVAPP";
        } else if ("com.cyvenor.remote".equals(packageName)) {
            appTag = "REMOTE";
        } else if ("com.cyvenor.commonservice".equals(packageName)) {
            appTag = "COMMONSERVICE";
        } else if ("com.cyvenor.surveyor".equals(packageName)) {
            appTag = "SURVEYOR";
        } else if ("com.cyvenor.guide".equals(packageName)) {
            appTag = "GUIDE";
        } else if ("com.cyvenor.myapp".equals(packageName)) {
            appTag = "MYAPP";
        } else if ("com.cyvenor.voice".equals(packageName)) {
            appTag = "VOICE";
        } else if ("com.cyvenor.filemanager".equals(packageName)) {
            appTag = "FILEMANAGER";
        } else if ("com.cyvenor.mediaplayer".equals(packageName)) {
            appTag = "MEDIAPLAYER";
        } else if ("com.cyvenor.mediacenter".equals(packageName)) {
            appTag = "MEDIACENTER";
        } else if ("com.cyvenor.ota".equals(packageName)) {
            appTag = "OTA";
        } else if ("com.android.packageinstaller".equals(packageName)) {
            appTag = "INSTALLER";
        } else if ("com.cyvenor.tv.character".equals(packageName)) {
            appTag = "CHILD";
        } else if ("com.cyvenor.cast".equals(packageName)) {
            appTag = "CAST";
        }else if ("com.cyvenor.censor".equals(packageName)) {
            appTag = "CENSOR";
        } else {
            appTag = packageName.replace(".", "");
        }

        return appTag;
    }

    /**
     * Gives the chip company number and chip type number joined by a dot, loading newDeviceInfo
     * first if no other method has.
     */
    private static String buildCupTag(Context context) {
        if (newDeviceInfo == null) {
            newDeviceInfo = LocalDeviceResource.getDeviceResourceInstance(context, DeviceInfoProviderHelp.getDeviceModel(context)).getDeviceInfoObj();
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(newDeviceInfo.getChip_company_number()).append(".")
                .append(newDeviceInfo.getChip_type_number());
        return stringBuffer.toString();
    }

    /**
     * Only isDebug decides the suffix; context and packageName have no effect.
     */
    private static String buildLineTag(Context context, String packageName, boolean isDebug) {
        if(isDebug){
            return "_Debug";
        }
        return "_Release";
    }

    /**
     * Gives ".policy.tvosNumber.tvosName_company", starting with a dot so it can follow
     * buildAndroidVersion directly.
     */
    private static String buildPolicyVersion(Context context) {
        if (newDeviceInfo == null) {
            newDeviceInfo = LocalDeviceResource.getDeviceResourceInstance(context, DeviceInfoProviderHelp.getDeviceModel(context)).getDeviceInfoObj();
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(".").append(newDeviceInfo.getPolicy_number()).append(".")
                .append(newDeviceInfo.getTvos_number()).append(".").append(newDeviceInfo.getTvos_name()).append("_")
                .append(newDeviceInfo.getCompany());;
        return stringBuffer.toString();
    }

    /**
     * The result has the form
     * "appVersion.policy.tvosNumber.tvosName_company_appTag.chipCompany.chipType_Debug" or
     * "_Release". Unlike the OS version, it is rebuilt on every call.
     */
    public static String getMgtvAppVersionName_(Context context, String packageName, boolean isDebug) {
        if (context == null) return "";
        StringBuffer versionName = new StringBuffer();
        versionName.append(buildAndroidVersion(context, packageName)).append(
                buildPolicyVersion(context));

        versionName.append("_").append(buildAppTag(packageName)).append(".");
        versionName.append(buildCupTag(context));
        versionName.append(buildLineTag(context, packageName, isDebug));

        return versionName.toString();
    }

    public static String getMgtvOSBusinessVersion_(Context context) {
        if (context == null) return "";
        // The cached value is returned before the context is touched, so only the first call that
        // builds a value does any work.
        if (!TextUtils.isEmpty(OSBusinessVersionNumber)) {
            return OSBusinessVersionNumber;
        }
        if (newDeviceInfo == null) {
            newDeviceInfo = LocalDeviceResource.getDeviceResourceInstance(context, DeviceInfoProviderHelp.getDeviceModel(context)).getDeviceInfoObj();
        }
        Log.i(TAG, "start to getMgtvOSBusinessVersion");

        StringBuffer versionNumber = new StringBuffer();
        // If the device has its own version code property, the ROM version comes from
        // DeviceInfoManager and may become a date code. Otherwise the configured ROM version is
        // only padded or joined.
        if (MiddleDeviceUtils.isHasNunaiVersionCodeProp()) {
            versionNumber.append(generateROMVersion(DeviceInfoManager.getInstance(context)
                    .getDeviceVersion()));
        }else{
            Log.d(TAG, "Use config Rom version");
            versionNumber.append(generateROMVersion4Coll(newDeviceInfo.getConfig_rom_version()));
        }

        versionNumber.append(".");
        versionNumber.append(newDeviceInfo.getPolicy_number());
        versionNumber.append(".");
        versionNumber.append(newDeviceInfo.getTvos_number());
        versionNumber.append(".");
        versionNumber.append(newDeviceInfo.getTvos_name());
        versionNumber.append("_");
        versionNumber.append(newDeviceInfo.getCompany());
        versionNumber.append(".");
        versionNumber.append(newDeviceInfo.getChip_company_number());
        versionNumber.append(".");
        versionNumber.append(newDeviceInfo.getChip_type_number());
        versionNumber.append("_");
        // The version line is compared against fixed names, ignoring case, and each name maps to
        // one suffix; any other value, including null, gives "Release".
        if ("dev".equalsIgnoreCase(DeviceInfoManager
                .getInstance(context).getOSROMVersionLine())) {
            versionNumber.append("Debug");
        } else if ("user-debug".equalsIgnoreCase(DeviceInfoManager
                .getInstance(context).getOSROMVersionLine())) {
            versionNumber.append("UserDebug");
        } else if ("beta".equalsIgnoreCase(DeviceInfoManager
                .getInstance(context).getOSROMVersionLine())) {
            versionNumber.append("Beta");
        } else if ("sepc-release".equalsIgnoreCase(DeviceInfoManager
                .getInstance(context).getOSROMVersionLine())) {
            versionNumber.append("Spec");
        } else if ("dev-cmcc-iptv".equalsIgnoreCase(DeviceInfoManager
                .getInstance(context).getOSROMVersionLine())) {
            versionNumber.append("DevCMCC");
        } else if ("dev-cucc-iptv".equalsIgnoreCase(DeviceInfoManager
                .getInstance(context).getOSROMVersionLine())) {
            versionNumber.append("DevCUCC");
        } else if ("dev-ctcc-iptv".equalsIgnoreCase(DeviceInfoManager
                .getInstance(context).getOSROMVersionLine())) {
            versionNumber.append("DevCTCC");
        }else {
            versionNumber.append("Release");
        }
        OSBusinessVersionNumber = versionNumber.toString();
        return OSBusinessVersionNumber;
    }

    /**
     * Turns a dotted version into three fields. Empty input gives "3.999.99", "7" gives "7.999.99"
     * and "7.1" gives "7.1.99". With three or more parts, a third part of 6 or 8 characters is
     * read as a date and replaced by a date code; any other third part is joined as in
     * buildAndroidVersion.
     */
    private static String generateROMVersion(String ver) {
        String romVersion = "3.999.99";
        if (TextUtils.isEmpty(ver)) {
            return romVersion;
        }
        Log.i(TAG, "generateROMVersion:" + ver);
        String[] asV = {"3", "0", "0"};
        try {
            asV = ver.split("\\.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A string made only of dots splits into no parts and keeps the default "3.999.99".
        if (asV == null || asV.length == 0) {
            Log.e(TAG, "mui launcher verison name error");
        } else {
            if (asV.length == 2) {
                romVersion = new StringBuffer().append(asV[0]).append(".").append(asV[1]).append(".")
                        .append("99").toString();
            } else if (asV.length == 1) {
                romVersion = new StringBuffer().append(asV[0]).append(".").append("999").append(".")
                        .append("99").toString();
            } else {
                Log.d(TAG, "versionName2:" + asV[2]);
                romVersion = asV[0] + "." + asV[1];
                // A 6-character part gets "20" in front, so both accepted lengths reach 8
                // characters before parsing.
                if (!TextUtils.isEmpty(asV[2]) && (asV[2].length() == 6 || asV[2].length() == 8)) {
                    String strValue;
                    if (asV[2].length() == 6) {
                        strValue = "20" + asV[2];
                    } else {
                        strValue = asV[2];
                    }
                    String dayToMonth;
                    try {
                        dayToMonth = MiddleDateUtils.dayToMonth(MiddleDateUtils.strToDateFormat(strValue));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // On a parse failure, "0000" is appended with no dot, so "7.1" becomes
                        // "7.10000".
                        romVersion = romVersion + "0000";
                        return romVersion;
                    }

                    Log.d(TAG, "dayToMonth:" + dayToMonth);
                    String[] dayToMonthSplit = dayToMonth.split("-");
                    Log.d(TAG, "dayToMonthSplit.length():" + dayToMonthSplit.length);
                    // The two dash-separated numbers form a month count: the first minus 2018,
                    // times 12, plus the second, so "2020-3" gives 2 * 12 + 3 = 27. The week value
                    // and the weekday value are then appended as text, so 27, 2 and 5 on base
                    // "7.1" give "7.1.2725".
                    if (dayToMonthSplit.length == 2) {
                        try {
                            //月份＋周＋周内天数
                            romVersion = romVersion + "." + ((Integer.parseInt(dayToMonthSplit[0]) -
                                    Integer.parseInt("2018")) * 12 + Integer.parseInt(dayToMonthSplit[1]))
                                    + MiddleDateUtils.dayWeekOfMonth(MiddleDateUtils.strToDateFormat(strValue))
                                    + MiddleDateUtils.dayToDayOfWeek(MiddleDateUtils.strToDateFormat(strValue));
                        } catch (Exception e) {
                            Log.w(TAG, e.getMessage());
                            // Any failure here, such as a non-numeric part, appends "0000" the
                            // same way a parse failure does.
                            romVersion = romVersion + "0000";
                        }
                    } else {
                        Log.e(TAG, "dayToMonthSplit.length  !=2");
                        romVersion = romVersion + "0000";
                    }
                } else {
                    // A third part of another length keeps the joining rule, so "7.1.5" stays
                    // "7.1.5".
                    romVersion = "";
                    for (int i = 0; i < asV.length; i++) {
                        romVersion += asV[i] + (i > 1 ? "" : ".");
                    }
                    Log.i(TAG, "versions:" + romVersion);
                }
            }
        }
        return romVersion;
    }

    /**
     * Pads one or two parts like generateROMVersion, but three or more parts are always joined as
     * they are, with no date code. A string of only dots gives no parts and so an empty result
     * here.
     */
    private static String generateROMVersion4Coll(String ver) {
        String versions = "3.999.99";

        if (TextUtils.isEmpty(ver)) {
            return versions;
        }
        Log.i(TAG, "generateROMVersion:" + ver);
        String[] asV = {"3", "0", "0"};
        try {
            asV = ver.split("\\.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (asV == null) {
            Log.e(TAG, "mui launcher verison name error");
        } else {
            if (asV.length == 2) {
                versions = new StringBuffer().append(asV[0]).append(".").append(asV[1]).append(".")
                        .append("99").toString();
            } else if (asV.length == 1) {
                versions = new StringBuffer().append(asV[0]).append(".").append("999").append(".")
                        .append("99").toString();
            } else {
                versions = "";
                for (int i = 0; i < asV.length; i++) {
                    versions += asV[i] + (i > 1 ? "" : ".");
                }
                Log.i(TAG, "versions:" + versions);
            }
        }
        return versions;
    }

    /**
     * sha-1摘要
     *
     * @param sourceData 明文
     * @return 摘要的十六进制字符串
     */
    public static final String encryptSHA(String sourceData) {
        // Null or empty input is rejected with an exception rather than hashed.
        if (TextUtils.isEmpty(sourceData)) {
            throw new IllegalArgumentException("请设置要加密的内容");
        }
        try {
            // SHA-1 always yields 20 bytes, so the hex string has 40 lowercase characters.
            MessageDigest digest = MessageDigest.getInstance("sha-1");
            digest.update(sourceData.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest();
            return hex(hash);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-1 is unavailable; callers then get an empty string.
        return "";
    }
    public static String hex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0 to 255, and OR-ing 0x100 forces three
            // hex digits so that substring(1, 3) keeps two digits, including a leading zero. For
            // example, 0x0A gives "10a" and then "0a", and -1 gives "1ff" and then "ff".
            result.append(Integer.toHexString((0x000000FF & bytes[i]) | 0x100).substring(1, 3));
        }
        return result.toString();
    }

    /**
     * 判断目标app是否安装
     *
     * @param context     上下文
     * @param packageName 目标APP包名
     * @return 目标app是否安装 true 已安装 false 未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        if (context == null) {
            return installed;
        }
        if (TextUtils.isEmpty(packageName)) {
            return installed;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // The package counts as installed when getPackageInfo returns without throwing.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * 读取 build.prop 中的 ro.device.hw
     *
     * @return 设备硬件名称
     */
    public static String getProductName() {
        String productModel = null;
        FileInputStream fin = null;
        Properties prop = new Properties();
        try {
            // Reads build.prop in the system root directory as a Properties file. An absent key
            // gives null, while an I/O error gives an empty string.
            File file = new File(Environment.getRootDirectory(), "build.prop");
            fin = new FileInputStream(file);
            prop.load(fin);
            productModel = prop.getProperty("ro.device.hw");
        } catch (IOException e) {
            productModel = "";
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return productModel;
    }

    /**
     * 获取系统RAM总大小
     *
     * @param context 上下文
     * @return 总内存(G)
     */
    public static float getTotalMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        // totalMem is in bytes. The first division is integer division and the other two are
        // float, giving gibibytes, so 2147483648 gives 2.0.
        return outInfo.totalMem / 1024 / 1024f / 1024f;
    }

    /**
     * 获取系统ROM总大小
     *
     * @return 总磁盘(G)
     */
    public static float getTotalDiskSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Block size times block count is the data partition size in bytes: 4096 * 2097152 =
        // 8589934592, which the divisions turn into 8.0.
        return blockSize * totalBlocks / 1024 / 1024f / 1024f;
    }

}
