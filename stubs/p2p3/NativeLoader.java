// Stand-in for the Yunfan P2P SDK's native loader (p2p3.NativeLoader), which no registry serves.
// There is no native library to load, so loading always succeeds with no error text.
package p2p3;

import android.util.Pair;

public class NativeLoader {

    public static Pair<Boolean, String> loadWithError() {
        return new Pair<>(Boolean.TRUE, "");
    }
}
