/*
 * Maps a player type to its native library loader call: 2 uses NativeLoader, 1 uses
 * MGEasyDataLoader, and any other type returns null.
 */
package datasource;

import android.util.Pair;

import com.cyvenor.easydatasource.util.MGEasyDataLoader;

import p2p3.NativeLoader;

public abstract class PlayerLibraryLoader {

    public static Pair getLoader(int type) {
        if (type == 2) {
            return NativeLoader.loadWithError();
        } else if (type == 1) {
            return MGEasyDataLoader.loadLibrary2();
        } else {
            return null;
        }
    }
}
