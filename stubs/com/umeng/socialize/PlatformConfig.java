// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize): keeps the WeChat keys and the FileProvider authority.
package com.umeng.socialize;

public class PlatformConfig {
    static String sWeixinId;
    static String sWeixinSecret;
    static String sFileProvider;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        sFileProvider = authority;
    }
}
