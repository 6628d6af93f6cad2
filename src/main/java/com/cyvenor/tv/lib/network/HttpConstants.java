/*
 * Holds the startup request paths and the base addresses they are sent to. BASE_URL starts as the
 * plain list, and setIsNeedHttps(true) replaces it with a secure list. Both lists pass through
 * withServer, so setting the app.server system property points every entry at one host while
 * keeping each path.
 */
package com.cyvenor.tv.lib.network;

/**
 * Description :启动接口相关常量
 */
public class HttpConstants {
    
    /**
     * 获取系统时间
     */
    public static final String SYSTEM_TIME = "inott/start/getSysTime";
    /**
     * 配置信息获取接口
     */
    public static final String CONFIG_INFO = "inott/start/getConfig";
    /**
     * 启动鉴权
     */
    public static final String START_AUTH = "inott/start/startAuth";
    /**
     * 加密方式协商
     */
    public static final String ENCRYPT_TALK = "inott/start/encryptTalk";
    
    private static final String API_BASE_URL_ABD = "http://abd.api.example/v1/";
    private static final String API_BASE_URL_ABD2 = "http://abd2.api.example/v1/";
    private static final String API_BASE_URL_ABD3 = "http://abd3.api.example/v1/";
   
    /**
     * 默认的启动接口域名列表
     */
    public static String[] BASE_URL = withServer(new String[] {
            API_BASE_URL_ABD, API_BASE_URL_ABD2, API_BASE_URL_ABD3
    });
 
    private static boolean isNeedHttps=false;
    
    
    public final static String GUID_URL = "http://guid.example/ott/distribute.do";
        
    
    public static boolean isNeedHttps() {
        return isNeedHttps;
    }
 
    /**
     * 设置是否使用https，开启时切换启动接口域名列表
     * @param needHttps 是否使用https
     */
	public static void setIsNeedHttps(boolean needHttps) {
		isNeedHttps = needHttps;
		// Only true swaps the list; passing false just stores the flag and leaves BASE_URL as it
		// is.
		if (isNeedHttps) {
		   BASE_URL = withServer(new String[] {
	            "https://start.api.example/v1/", "https://start2.api.example/v1/", "https://start3.api.example/v1/"
			 });
		}
	}

    /**
     * 设置了系统属性 app.server（如 http://127.0.0.1:8080/）时，地址的域名换成它，路径不变
     */
    private static String[] withServer(String[] urls) {
        String server = System.getProperty("app.server");
        for (int i = 0; server != null && i < urls.length; i++) {
            // The pattern consumes the scheme, host and first slash, so the property should end in
            // a slash: a value S turns "<scheme>://<host>/v1/" into S followed by "v1/". The
            // passed array is changed in place and returned.
            urls[i] = urls[i].replaceFirst("^https?://[^/]+/", server);
        }
        return urls;
    }
}
