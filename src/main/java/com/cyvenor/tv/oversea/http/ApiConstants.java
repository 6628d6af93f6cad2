/*
 * Relative request paths, with no host or leading slash, grouped under videoChannel and overseas
 * prefixes.
 */
package com.cyvenor.tv.oversea.http;

public class ApiConstants {

    /**
     * These five paths and the clip-fuse path share the inott/videoChannel prefix.
     */
    public static final String API_GET_CHANNEL = "inott/videoChannel/getChannels";
    public static final String API_GET_CHANNEL_MODULES = "inott/videoChannel/getModulesAndDatas";
    public static final String API_GET_STATIC_CHANNEL_MODULES = "inott/videoChannel/getStaticModuleDatas";
    public static final String API_GET_MODULE_DATA_DETAIL = "inott/videoChannel/getModuleDataDetail";
    public static final String API_GET_DYNAMIC_CHANNEL_MODULES = "inott/videoChannel/getDynamicModuleDatas";
    /**
     * These three paths share the inott/overseas prefix and split into search and library calls.
     */
    public static final String API_OVERSEA_SEARCH = "inott/overseas/search/search";
    public static final String API_OVERSEA_GET_MINOTRO_TAG = "inott/overseas/library/getLibraryTags";
    public static final String API_OVERSEA_GET_MINOTRO_DATA_BY_TAG = "inott/overseas/library/getLibraryTagDatas";
    public static final String API_OVERSEA_GET_CLIP_FUSE_INFO = "inott/videoChannel/getClipFuseInfo";

}
