/*
 * Loads a native library by copying it out of the app's own installed package file into a private
 * app directory and loading it from that absolute path. loadBackupLibrary supplies the device ABI,
 * and loadBackupLibraryFromApk does the work. It opens the package as a zip, picks the entry for
 * that ABI or falls back to a name-suffix search, streams it to disk and then calls System.load.
 * Every failure is rethrown as UnsatisfiedLinkError carrying the accumulated message, which is
 * logged at debug level whatever the outcome.
 */
package loader;

import android.content.Context;
import android.os.Build;

import app.util2.IoUtils;
import log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class BackupLibLoader
{
    /**
     * Read once at class load; Build.CPU_ABI names the primary ABI, so the default path only looks
     * in that one ABI folder inside the package.
     */
    private static final String cpuAbi = Build.CPU_ABI;

    /**
     * getDir creates the directory when it is missing, so callers get an existing private
     * directory on every call.
     */
    public static File getBackupLibDir(Context context)
    {
        // 仅在内部存储目录的backup_lib目录下访问
        return context.getDir("backup_lib", Context.MODE_PRIVATE);
    }

    /**
     * Walks the entries in archive order and returns the first whose name ends with the suffix,
     * compared case-insensitively in Locale.US so locale case rules cannot change the match. With
     * several ABI folders holding libfoo.so, the first in archive order wins. Null arguments or no
     * match give null.
     */
    private static ZipEntry findEntryBySuffix(String suffix, ZipFile file)
    {
        if (suffix != null && file != null)
        {
            Enumeration<?> entries = file.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                if (zipEntry != null && zipEntry.getName() != null)
                {
                    if (zipEntry.getName().toLowerCase(Locale.US).endsWith(suffix.toLowerCase(Locale.US)))
                        return zipEntry;
                }
            }
        }
        return null;
    }

    public static void loadBackupLibrary(Context context, String libName, String loadMessage)
    {
        loadBackupLibraryFromApk(context, libName, cpuAbi, loadMessage);
    }

    public static void loadBackupLibraryFromApk(Context context, String libName, String cpuAbi, String loadMessage)
    {
    	// Null is replaced so the concatenations below never write the text "null" into the
    	// message.
    	if (loadMessage == null)
    		loadMessage = "";
    	
        FileOutputStream fileOutput = null;
        InputStream inputStream = null;
        ZipFile file = null;
        byte[] buff = new byte[1024 * 8];
        File libFile = null;
        File saveLibDir = BackupLibLoader.getBackupLibDir(context); // 备份库的路径
        // mapLibraryName turns a bare name into the platform file name, for example "foo" into
        // "libfoo.so" on Android.
        String libFileName = System.mapLibraryName(libName);
        libFile = new File(saveLibDir.getAbsolutePath() + File.separatorChar + libFileName);
        loadMessage += " " + "BackupLibLoader load ";
        try
        {
        	// 从安装包中提取备份库
            file = new ZipFile(new File(context.getApplicationInfo().sourceDir), 1);
            // 查找cpu对应的库文件 lib/cpuAbi/libFileName
            ZipEntry zipEntry = file.getEntry("lib" + File.separatorChar + cpuAbi + File.separatorChar + libFileName);
            if (zipEntry == null) // 找不到时按文件名后缀查找
            {
                zipEntry = findEntryBySuffix(libFileName, file);
            }
                
            inputStream = file.getInputStream(zipEntry);
            // Opening the output stream truncates any earlier copy, so each call rewrites the file
            // from the package.
            fileOutput = new FileOutputStream(libFile);
            
            // read returns -1 at end of stream; the loop also stops on a zero-byte read.
            for (int i = inputStream.read(buff); i > 0; i = inputStream.read(buff))
            {
                fileOutput.write(buff, 0, i);
                fileOutput.flush();
            }
            // Closed and nulled before loading so the file is complete on disk and the finally
            // block does not close it a second time.
            fileOutput.close();
            fileOutput = null;
            loadMessage += "[" + libFile.getAbsolutePath() + "]";
            if (!libFile.exists())
                throw new UnsatisfiedLinkError(loadMessage + "failed not exist");
            
            // System.load ：Loads and links the library with the specified name(filename including drive and absolute path)
            System.load(libFile.getAbsolutePath());
            
            Logger.info("BackupLibLoader", "BackupLibLoader load success :" + libName);
        }
        catch (Exception loadException)
        {
            // Wrapping in UnsatisfiedLinkError keeps one error type for callers;
            // LibLoader.retryLoad does not catch it, so it reaches the caller of
            // LibLoader.loadLibrary.
            throw new UnsatisfiedLinkError(loadMessage + " detail[" + loadException.getMessage() + "]");
        }
        catch (Throwable loadThrowable)
        {
            throw new UnsatisfiedLinkError(loadMessage + " detail[" + loadThrowable.getMessage() + "]");
        }
        finally
        {
            // Runs on success and failure, so the debug log shows the target path whenever the
            // copy got that far.
            Logger.debug("BackupLibLoader", "" + loadMessage);
            try
            {
                IoUtils.closeQuietly(inputStream);
                IoUtils.closeQuietly(fileOutput);
                if (file != null)
                    file.close();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
