/*
 * Maps TMJL definition names such as "HD" to the app's numeric bitstream codes, held as strings,
 * through a table built once when the class loads.
 */
package com.cyvenor.tv.sdk.voice.constant;

import java.util.HashMap;
import java.util.Map;

public class TMJLDefinition {


    public static final String BISTREAM_TOPSPEED = "0";//极速
    public static final String BITSTREAM_STANDARD = "1";//标清
    public static final String BITSTREAM_HIGH = "2";//高清
    public static final String BITSTREAM_VERY_HIGH = "3";//超清
    public static final String BITSTREAM_BLUE_HIGH = "4";//蓝光
    public static final String BITSTREAM_PANORAMIC_SOUND = "5";//全景声
    public static final String BITSTREAM_4K = "9";//4K


    //TMJL清晰度
    private static final String CODE_SMOOTH = "Smooth";//极速
    private static final String CODE_SD = "SD";//标清
    private static final String CODE_HD = "HD";//高清
    private static final String CODE_LIVE = "Live";//超清
    private static final String CODE_BD = "BD";//蓝光
    private static final String CODE_4K = "4K";//4K

    /**
     * Keys are TMJL names and values are bitstream codes; nothing writes to the table after the
     * static block.
     */
    private static Map<String, String> mDefinitionMap;

    static {
        mDefinitionMap = new HashMap<>();
        mDefinitionMap.put(CODE_SMOOTH, BISTREAM_TOPSPEED);
        mDefinitionMap.put(CODE_SD, BITSTREAM_STANDARD);
        mDefinitionMap.put(CODE_HD, BITSTREAM_HIGH);
        mDefinitionMap.put(CODE_LIVE, BITSTREAM_VERY_HIGH);
        mDefinitionMap.put(CODE_BD, BITSTREAM_BLUE_HIGH);
        mDefinitionMap.put(CODE_4K, BITSTREAM_4K);

    }

    /**
     * Scans every entry instead of calling get so the match ignores case. For example "hd" returns
     * "2" and "bd" returns "4". An unknown name, or null (equalsIgnoreCase(null) is false),
     * returns null.
     */
    public static String getDefinitionName(String defString) {
        for (Map.Entry<String, String> entry : mDefinitionMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(defString)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
