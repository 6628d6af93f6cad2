/*
 * Singleton that loads three native libraries in a fixed order and remembers success, so later
 * calls return at once. Each load goes through LibLoader.loadLibrary with a null context, which
 * means only System.loadLibrary is tried. A -1 result or any UnsatisfiedLinkError is turned into
 * LibLoadException with code 1.
 */
package loader;

import android.content.Context;

import log.Logger;

public class DrmLibLoader
{
    private static DrmLibLoader instance;
    private boolean loaded;
    private Object lock = new Object();

    private DrmLibLoader()
    {
    }

    public static void loadLibraryOrThrow(Context context, String libName)
    {
        Logger.info("LightPlayDrmLibLoader", "exLoadLibrary: " + libName);
        try
        {
            // With a null context LibLoader never retries, so -1 here means the plain load by name
            // failed.
            if (LibLoader.loadLibrary(context, libName) == -1)
                throw new LibLoadException("exLoadLibrary failed: " + libName, 1);
            return;
        }
        catch (UnsatisfiedLinkError jniE)
        {
            throw new LibLoadException(jniE.getMessage(), 1);
        }
    }

    public static synchronized DrmLibLoader getInstance()
    {
        if (instance == null)
            instance = new DrmLibLoader();
        return instance;
    }

    /**
     * Any throwable is printed and reported as false with loaded left unset, so a later call tries
     * all three again, including ones that already loaded.
     */
    public synchronized boolean loadDrmLibraries()
    {
        if (!loaded)
        {
            synchronized (lock)
            {
                try
                {
                    // A failure stops the sequence, so libraries after the failing one are not
                    // attempted.
                    DrmLibLoader.loadLibraryOrThrow(null,"ssl.1.1");
                    DrmLibLoader.loadLibraryOrThrow(null,"crypto.1.1");
                    DrmLibLoader.loadLibraryOrThrow(null,"mgtvdrm");
                    loaded = true;
                }
                catch (Exception exceptionE)
                {
                    exceptionE.printStackTrace();
                    return false;
                }
                catch (Error errorE)
                {
                	errorE.printStackTrace();
                    return false;
                }
                catch (Throwable throwable)
                {
                	throwable.printStackTrace();
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
