/*
 * Gathers device facts from Build fields, /proc and /sys files, the media codec list and storage
 * statistics, mostly returning empty strings or zero when a read fails. getDeviceId joins several
 * of these into an underscore-separated string and returns Sha1.sha1 of it. It calls the product,
 * model, memory, storage and MAC getters through this, so subclass overrides change the ID. MAC
 * lookup tries several sources in order and rejects placeholder addresses. Some getters return
 * fixed defaults that DhtDeviceInfoFetcher replaces.
 */
package app.device2;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import log.Logger;
import app.util2.AppContextHolder;
import app.util2.IoUtils;
import app.util2.MacProvider;
import app.util2.Sha1;
import app.util2.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfoFetcher {
    /**
     * Placeholder MACs that isInvalidMac rejects by exact string match, so only these
     * colon-separated forms are caught.
     */
    protected static final ArrayList invalidMacs = new ArrayList();
    private static final UUID DEFAULT_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
    /**
     * Fixed "0" here; the subclass reads a system property instead.
     */
    public String getBackGarden(){
        return "0";
    }
    public String getBuildId() {
        return Build.ID;
    }
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    static {
        invalidMacs.add("00:00:00:00:00:00");
        invalidMacs.add("02:00:00:00:00:00");
    }

    /**
     * Returns the text after "Hardware :" on the first matching line of /proc/cpuinfo, or "" when
     * no line matches or reading fails.
     */
    public String getCpuHardware() {
        String hardware = "";

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")), 1000);

            do {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                // The group captures the rest of the line after the colon and any spaces, e.g.
                // "Hardware\t: xyz" yields "xyz".
                Matcher matcher = Pattern.compile("Hardware\\s+\\:\\s*(.*)").matcher(line);
                if (matcher.find()) {
                    hardware = matcher.group(1);
                    break;
                }
            } while(true);

            reader.close();
            return hardware;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hardware;
    }

    public String getCpuAbi() {
        return Build.CPU_ABI;
    }

    /**
     * The context is unused here but lets the subclass pass it to DeviceInfoManager.
     */
    public String getBrand(Context context) {
        return Build.BRAND;
    }

    /**
     * Part order is fixed, so reordering, adding or dropping a part changes every device's ID.
     * Empty or "Unknown" parts are skipped without a separator, e.g. product "p", device "d" and
     * nothing else gives "p_d" once the trailing underscore is removed.
     */
    public String getDeviceId() {
        StringBuilder builder = new StringBuilder();
        this.appendPart(builder, this.getProduct());
        this.appendPart(builder, Build.DEVICE);
        this.appendPart(builder, Build.BOARD);
        this.appendPart(builder, Build.CPU_ABI);
        this.appendPart(builder, this.getModel());
        this.appendPart(builder, Build.SERIAL);
        this.appendPart(builder, this.getTotalMemoryText());
        this.appendPart(builder, this.getTotalStorage());
        this.appendPart(builder, this.getMacAddressDashed());
        builder.deleteCharAt(builder.length() - 1);
        Logger.debug("DeviceInfoFetcher",  "originDeviceId:" + builder.toString());
        String encoded = Sha1.sha1(builder.toString());
        Logger.debug("DeviceInfoFetcher", "encodeDeviceId:" + encoded);
        return encoded;
    }

    private static void appendPart(StringBuilder builder, String part) {
        // Each accepted part is followed by "_", which is why the final character is deleted
        // before hashing.
        if (isUsable(part)) {
            builder.append(part);
            builder.append("_");
        }

    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * E.g. "aa:bb:cc:dd:ee:ff" becomes "AA-BB-CC-DD-EE-FF"; an empty value is passed through
     * unchanged.
     */
    public String getMacAddressDashed() {
        String mac = this.getMacAddress();
        if (!StringUtils.isEmpty(mac)) {
            if (mac.contains(":")) {
                mac = mac.replaceAll(":", "-");
            }
            mac = mac.toUpperCase();
        }
        return mac;
    }

    /**
     * Sources in order: the eth0 and wlan0 sysfs address files, then the three MacProvider
     * methods. The first non-empty value not in invalidMacs is uppercased and trimmed.
     */
    public String getMacAddress() {
        String eth0 = this.readLastLine("/sys/class/net/eth0/address");
        if (!StringUtils.isEmpty(eth0) && !this.isInvalidMac(eth0)) {
            return this.normalize(eth0);
        } else {
            String wlan0 = this.readLastLine("/sys/class/net/wlan0/address");
            if (!StringUtils.isEmpty(wlan0) && !this.isInvalidMac(wlan0)) {
                return this.normalize(wlan0);
            } else {
                String macAddress = MacProvider.getPrimaryMac();
                if (!StringUtils.isEmpty(macAddress) && !this.isInvalidMac(macAddress)) {
                    return this.normalize(macAddress);
                } else {
                    macAddress = MacProvider.getFallbackMac();
                    if (!StringUtils.isEmpty(macAddress) && !this.isInvalidMac(macAddress)) {
                        return this.normalize(macAddress);
                    } else {
                        macAddress = MacProvider.getLastResortMac();
                        // The last-resort value is returned even when empty or invalid, and in
                        // that case without normalizing.
                        return !StringUtils.isEmpty(macAddress) && !this.isInvalidMac(macAddress) ? this.normalize(macAddress) : macAddress;
                    }
                }
            }
        }
    }

    protected boolean isInvalidMac(String mac) {
        return invalidMacs.indexOf(mac) >= 0;
    }

    private String normalize(String value) {
        return StringUtils.isEmpty(value) ? value : value.toUpperCase().trim();
    }

    /**
     * Keeps only the final line read and returns "" for an empty or unreadable file, logging the
     * IOException. Both readers are closed in finally either way.
     */
    private String readLastLine(String path) {
        String lastLine = "";
        FileReader fileReader = null;
        BufferedReader reader = null;

        try {
            fileReader = new FileReader(path);
            reader = new BufferedReader(fileReader, 8192);

            String line;
            while((line = reader.readLine()) != null) {
                lastLine = line;
            }
        } catch (IOException e) {
            Logger.error("DeviceInfoFetcher", e.toString());
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(fileReader);
        }
        return lastLine;
    }

    /**
     * Same as the dashed form, but colons are removed, e.g. "AABBCCDDEEFF".
     */
    public String getMacAddressPlain() {
        String mac = this.getMacAddress();
        if (!StringUtils.isEmpty(mac)) {
            if (mac.contains(":")) {
                mac = mac.replaceAll(":", "");
            }
            mac = mac.toUpperCase();
        }
        return mac;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Returns the first decoder, in MediaCodecList order, whose supported types include codec
     * ignoring case. Encoders are skipped, and null is returned for empty input or no match.
     */
    public MediaCodecInfo findCodec(String codec) {
        if (!StringUtils.isEmpty(codec)) {
            int codecCount = MediaCodecList.getCodecCount();

            for(int i = 0; i < codecCount; ++i) {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                if (info != null && !info.isEncoder()) {
                    String[] supportedTypes = info.getSupportedTypes();
                    if (supportedTypes != null && supportedTypes.length > 0) {
                        int typeCount = supportedTypes.length;

                        for(int j = 0; j < typeCount; ++j) {
                            String type = supportedTypes[j];
                            if (!StringUtils.isEmpty(type) && type.equalsIgnoreCase(codec)) {
                                return info;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public String getOsRelease() {
        return Build.VERSION.RELEASE;
    }
    public String getOsVersion(Context context) {
        return "";
    }
    /**
     * Fixed default; the subclass asks DeviceInfoManager and falls back to "395".
     */
    public String getDevicePolicyNumber2(Context context) {
        return "200";
    }
    /**
     * False for empty values and for "Unknown" in any letter case; getDeviceId uses it to skip
     * parts.
     */
    public static boolean isUsable(String info){
        if(StringUtils.isEmpty(info)||"Unknown".equalsIgnoreCase(info)){
            return false;
        }else {
            return true;
        }
    }
    public Boolean isDhtPlatform2(Context context){
        return Boolean.FALSE;
    }


    /**
     * getRealMetrics reports the default display's real size, not reduced by system decorations.
     */
    public DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * Collects the distinct positive profile values of the decoder findCodec returns for mime and
     * joins them with commas. E.g. profiles 2, 1, 2 yield "1,2" or "2,1", since HashSet order is
     * not fixed. Any Throwable, or a missing codec, capabilities or levels, yields "".
     */
    public String getProfileLevels(String mime) {
        String result = "";
        if (StringUtils.isEmpty(mime)) {
            return result;
        }
        try {
            MediaCodecInfo codecInfo = findCodec(mime);
            if (codecInfo == null) {
                return result;
            }
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
            if (capabilities == null) {
                return result;
            }
            MediaCodecInfo.CodecProfileLevel[] levels = capabilities.profileLevels;
            if (levels == null || levels.length <= 0) {
                return result;
            }
            Set<Integer> set = new HashSet<>();
            for (MediaCodecInfo.CodecProfileLevel level : levels) {
                if (level != null) {
                    int profile = level.profile;
                    if (profile > 0) {
                        set.add(profile);
                    }
                }
            }
            StringBuilder builder = new StringBuilder();
            for (Integer i : set) {
                builder.append(i);
                builder.append(",");
            }
            if (builder.length() > 0) {
                // Drops the trailing comma.
                return builder.subSequence(0, builder.length() - 1).toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Joins the names of the first AVC and first HEVC decoders with a comma. Either may be absent,
     * giving one name or "".
     */
    public String getHardwareCodecs() {
        StringBuilder builder = new StringBuilder();
        String AVC = MediaFormat.MIMETYPE_VIDEO_AVC, HEVC = MediaFormat.MIMETYPE_VIDEO_HEVC;

        MediaCodecInfo avcCodecInfo = findCodec(AVC);
        if (avcCodecInfo != null && !StringUtils.isEmpty(avcCodecInfo.getName())) {
            builder.append(avcCodecInfo.getName());
        }
        MediaCodecInfo hevcCodecInfo = findCodec(HEVC);
        if (hevcCodecInfo != null && !StringUtils.isEmpty(hevcCodecInfo.getName())) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(hevcCodecInfo.getName());
        }
        return builder.toString();
    }

    // 机身存储(内置存储)的总大小
    public String getTotalStorage(){
        // Total size of the data partition, block count times block size, formatted for display.
        // Both values are held as long before multiplying, so partitions over 2 GiB do not
        // overflow.
        File path = Environment.getDataDirectory();
        String totalStorage = "";
        if (path == null || !path.exists()) {
            return totalStorage;
        }
        StatFs state = new StatFs(path.getPath());
        long blockSize = state.getBlockSize();
        long blockCount = state.getBlockCount();
        totalStorage = Formatter.formatFileSize(AppContextHolder.getAppContext(), blockCount * blockSize);
        return totalStorage;
    }

    /**
     * 获取设备的内存总量
     *
     * @return 字节数
     */
    public long getTotalMemoryBytes() {
        // Parses only the first line of /proc/meminfo, taking its second whitespace-separated
        // token as kilobytes, e.g. "MemTotal: 2048000 kB" gives 2048000 × 1024 bytes. A missing
        // file, an empty file or a bad number is caught and yields 0.
        long bytes = 0;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            String[] arrayOfString = br.readLine().split("\\s+");
            for (String string : arrayOfString) {
                Logger.verbose("DeviceInfoFetcher", string + "\t");
            }
            bytes = Long.valueOf(arrayOfString[1]) * 1024;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(fr);
        }
        return bytes;
    }
    public String getTotalMemoryText() {
        // Same parsing as getTotalMemoryBytes, but the result is formatted text, and a failure
        // formats 0 bytes.
        long bytes = 0L;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            String[] arrayOfString = br.readLine().split("\\s+");
            for (String string : arrayOfString) {
                Logger.verbose("DeviceInfoFetcher", string + "\t");
            }
            int kiloBytes = Integer.valueOf(arrayOfString[1]);
            // The 1024L literal makes the multiply long; 4,000,000 kB times 1024 is 4,096,000,000,
            // beyond int range.
            bytes = kiloBytes * 1024L;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(fr);
        }
        String text = Formatter.formatFileSize(AppContextHolder.getAppContext(), bytes);
        return text;
    }
}
