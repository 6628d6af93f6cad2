/*
 * Loads a native library in up to three stages: System.loadLibrary by name, then, given a context,
 * System.load from the lib folder beside the app's files directory, then BackupLibLoader's copy
 * from the package. Error text accumulates across stages and is logged. The return value names the
 * stage that succeeded: 0 for the first, 1 for the second, 2 for the third. A first-stage failure
 * without a context returns -1, and a last-stage failure is thrown as UnsatisfiedLinkError.
 */
package loader;

import android.content.Context;

import log.Logger;

public abstract class LibLoader
{
    /**
     * Null maps to an empty string so the message concatenations stay readable.
     */
    public static String getErrorMessage(Throwable throwable)
    {
        if (throwable != null)
            return throwable.getMessage();
        else
            return "";
    }

    public static int loadLibrary(Context context, String libName)
    {
    	String loadErrMsg = "";
        try
        {
        	// System.loadLibrary ：Loads and links the library with the specified name(without path)
            Logger.info("LibLoader", "loadLibrary " + libName);
            System.loadLibrary(libName);
            Logger.info("LibLoader", "loadLibrary " + libName + " success");
            return 0;
        }
        catch (UnsatisfiedLinkError jniE)
        {
        	loadErrMsg = loadErrMsg + "loadLibrary UnsatisfiedLinkError " + getErrorMessage(jniE);
        }
        catch (Exception exceptionE)
        {
        	loadErrMsg = loadErrMsg + "loadLibrary Exception " + getErrorMessage(exceptionE);
        }
        catch (Throwable throwable)
        {
        	loadErrMsg = loadErrMsg + "loadLibrary Throwable " + getErrorMessage(throwable);
        }
        Logger.error("LibLoader", loadErrMsg);
        Logger.error("LibLoader", "change to retryload");
        // Without a context no file path can be built, so the caller gets -1 and no exception.
        if (context != null)
        {
            Logger.info("LibLoader", "retryload " + libName);
            return retryLoad(context, libName, loadErrMsg);
        }
        return -1;
    }

    private static int retryLoad(Context context, String libName, String exceptionMsg)
    {
        String logPrefix = exceptionMsg == null ? "" : exceptionMsg;
        try
        {
            // The parent of getFilesDir is the app data directory, so for name "foo" the path ends
            // in /lib/libfoo.so.
            String libPath = context.getFilesDir().getParentFile().getAbsolutePath() + "/lib/" + System.mapLibraryName(libName);
            Logger.info("LibLoader", "retry Load:" + libPath);
            // System.load ：Loads and links the library with the specified name(filename including drive and absolute path)
            System.load(libPath);
            return 1;
        }
        catch (UnsatisfiedLinkError jniE)
        {
            logPrefix = logPrefix + "System.load catch UnsatisfiedLinkError" + getErrorMessage(jniE);
        }
        catch (Exception exceptionE)
        {
        	logPrefix = logPrefix + "System.load catch Exception" + getErrorMessage(exceptionE);
        }
        catch (Throwable throwable)
        {
        	logPrefix = logPrefix + "System.load catch Throwable" + getErrorMessage(throwable);
        }
        Logger.error("LibLoader", logPrefix);
        // Not guarded by a try, so an UnsatisfiedLinkError from the backup loader propagates;
        // reaching the return of 2 means that load succeeded.
        BackupLibLoader.loadBackupLibrary(context, libName, logPrefix);
        return 2;
    }
}
