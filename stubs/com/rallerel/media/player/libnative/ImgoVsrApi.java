// Stand-in for the native player library's video super-resolution entry
// (com.rallerel.media.player.libnative.ImgoVsrApi, JNI), which no registry serves. The stand-in has
// no super-resolution: it is not supported and its version is "none".
package com.rallerel.media.player.libnative;

public class ImgoVsrApi {

    public static boolean imgovsr_is_supported() {
        return false;
    }

    public static String imgovsr_get_version() {
        return "none";
    }
}
