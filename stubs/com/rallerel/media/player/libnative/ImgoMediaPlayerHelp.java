// Stand-in for the native player library's helper entry
// (com.rallerel.media.player.libnative.ImgoMediaPlayerHelp, JNI), which no registry serves. It keeps
// the log value the native side would read.
package com.rallerel.media.player.libnative;

public class ImgoMediaPlayerHelp {
    private static volatile String logValue = "";

    public static void ImgoLogValueSet(String value) {
        logValue = value == null ? "" : value;
    }
}
