/*
 * Static helpers for Android file work: deleting whole trees, finding app cache directories and
 * free space, reading and writing text and Java-serialized objects, listing and sorting files, and
 * zipping files into a stream. deleteRecursively walks a tree without recursion, using a chain of
 * DirNode objects linked by their parent as an explicit stack. Every stream opened here is closed
 * through IoUtils.closeQuietly. Many helpers print exceptions and return null, -1, an empty list
 * or an empty string instead of throwing. readObjectFromFile, saveObjectToFile and ensureParentDir
 * throw IOException instead, and writeStringToFile throws on empty input.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import log.Logger;

/**
 * 文件工具类
 */
public abstract class FileUtils {

    /**
     * One directory level in deleteRecursively's walk. The parent field links nodes into a stack,
     * and index counts the children not yet handled. It counts down from the listing length, so
     * children are visited from the end of the listing toward its start.
     */
    private static class DirNode {
        private final DirNode parent;
        private final File file;
        private final File[] children;
        private int index;

        public DirNode(final DirNode parent, final File file) {
            this.parent = parent;
            this.file = file;

            if (file.isDirectory()) {
                children = file.listFiles();
                // A null listing from listFiles leaves index at 0, so the directory is handled
                // like an empty one and goes straight to deletion.
                this.index = children != null ? children.length : 0;
                return;
            }

            // A plain file has no children, so the walk deletes it as soon as it is entered.
            children = null;
            this.index = 0;
        }

        public String getPath() {
            return file.getAbsolutePath();
        }

        public File getCurrentChild() {
            // Only valid while hasChildren() is true; with index 0 this reads children[-1] and
            // throws ArrayIndexOutOfBoundsException.
            return children[index - 1];
        }

        public DirNode getParent() {
            return parent;
        }

        public boolean hasChildren() {
            return index > 0;
        }

        public void skipChild() {
            index--;
        }

        /**
         * The result of delete() is ignored; a directory is only removed if it is already empty.
         */
        public void deleteFile() {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Makes the parent directories and then an empty file; an IOException is printed and
     * swallowed, so the caller can't tell whether the file exists.
     */
    private static void createFileWithParents(File file) {
        if (file == null) {
            return;
        }
        try {
            final File testDir = new File(file.getParent());
            if (!testDir.exists()) {
                testDir.mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Post-order delete: the walk descends into the current child until it reaches a node with no
     * children left, deletes that node, tells its parent to skip that child, and climbs back up.
     * Example with dir A holding x and y: enter A (index 2), descend to y and delete it, A drops
     * to index 1, descend to x and delete it, A drops to 0, then delete A, whose null parent ends
     * the loop.
     */
    public static void deleteRecursively(final File file) {
        if (file == null) {
            return;
        }
        // Absolute paths of every node entered so far; a path is added again each time the walk
        // climbs back to it, which the set absorbs.
        final Set<String> deletedFiles = new HashSet<String>();
        DirNode root = new DirNode(null, file);
        while (root != null) {
            deletedFiles.add(root.getPath());
            while (root.hasChildren()) {
                final File child = root.getCurrentChild();
                // A child whose absolute path was already entered is skipped instead of being
                // descended into a second time.
                if(deletedFiles.contains(child.getAbsolutePath())) {
                    root.skipChild();
                } else {
                    break;
                }
            }

            if (root.hasChildren()) {
                root = new DirNode(root, root.getCurrentChild());
                continue;
            }
            // All children are handled, so this node is deleted, and the parent's index is stepped
            // past it so the parent moves on to its next child.
            root.deleteFile();
            if(root.getParent() != null) {
                root.getParent().skipChild();
            }
            root = root.getParent();
        }

    }

    /**
     * 删除文件和目录
     */
    public static void deletePath(String path) {
        // A null or empty path is a no-op.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        deleteRecursively(new File(path));
    }

    /**
     * 获取data目录可用空间, 扣除预留的2M
     */
    public static long getDataAvailableSpace() {
        try {
            final StatFs sf = new StatFs(Environment.getDataDirectory().getAbsolutePath());

            // 预留空间
            final int reservedBlocks = 2 * 1024 * 1024;

            long blockSize = sf.getBlockSize();
            long blocks = sf.getAvailableBlocks();
            // Free bytes on the data partition minus 2 MiB (2097152 bytes), e.g. 1000 blocks of
            // 4096 bytes give 4096000 - 2097152 = 1998848. With under 2 MiB free the result is
            // negative.
            long availableSpare = (blocks * blockSize) - reservedBlocks;

            return availableSpare;
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks a StatFs failure, but a free space just under the 2 MiB reserve can give a
            // negative result too.
            return -1;
        }
    }

    /**
     * 启用外部缓存目录
     *
     * @param context 上下文
     *
     * @return 外部缓存目录引用, 开启失败返回null
     */
    public static File getExternalCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        // From API 28 the path comes from Context.getExternalCacheDir(), which may be null. A
        // failed mkdirs is ignored, so the returned directory may still be missing.
        if (Build.VERSION.SDK_INT >= 28) {
            File file = context.getExternalCacheDir();
            if (file != null && !file.exists()) {
                try {
                    file.mkdirs();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return file;
        }

        File dir = null;
        // Below API 28 the path is built by hand under the external storage root, but only while
        // the storage state is MEDIA_MOUNTED.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储卡的路径 + 额外存储根目录名
            dir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getPackageName() + "/cache/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        // Null when external storage is not mounted.
        return dir;
    }

    /**
     * 启用外部缓存目录下指定文件
     *
     * @param uniqueName 文件名
     *
     * @return 外部缓存目录下的文件引用, 开启失败返回null
     */
    public static File getExternalCacheFile(Context context, String uniqueName) {
        // getExternalCacheDir runs twice here, and each call may try to create the directory. Only
        // a File handle is returned; the file itself is not created.
        if (getExternalCacheDir(context) == null) {
            return null;
        }
        return new File(getExternalCacheDir(context), uniqueName);
    }

    public static long getExternalAvailableSpace() {
        try {
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                File file = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(file.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                // Same 2 MiB reserve as getDataAvailableSpace, taken from the external storage
                // root.
                long availableSpare = availableBlocks * blockSize - 1024 * 1024 * 2;

                return availableSpare;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the storage is not mounted or StatFs failed.
        return -1;
    }

    public static File getCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        File appCacheDir = context.getCacheDir();
        if (appCacheDir == null) {
            return null;
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    /**
     * 获取应用缓存目录下的文件
     *
     * @param context 上下文
     * @param uniqueName 文件名
     *
     * @return 应用缓存目录下的文件
     */
    public static File getCacheFile(Context context, String uniqueName) {
        // Unlike getCacheDir, a null context is not checked here and throws NullPointerException.
        final File FILE_CACHE_DIR = context.getCacheDir();
        if(FILE_CACHE_DIR == null) {
            return null;
        }
        if (!FILE_CACHE_DIR.exists()) {
            FILE_CACHE_DIR.mkdirs();
        }
        // Returns only a handle inside the internal cache directory; nothing is created on disk.
        return new File(context.getCacheDir(), uniqueName);
    }

    /**
     * 检查文件是否存在
     */
    public static boolean isFileExists(String path) {
        // A null or empty path counts as not existing.
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 如果其父目录不存在则会创建对应的目录
     * @throws IOException 创建目录失败
     */
    public static void ensureParentDir(File file) throws IOException {
        // A null file does nothing. Throws only when the parent is still missing after mkdirs
        // (another thread may have made it first).
        if(file != null && !file.getParentFile().exists()) {
            if(!file.getParentFile().mkdirs() && !file.getParentFile().isDirectory()) {
                throw new IOException("create file path failed");
            }
        }
    }

    /**
     * 替换文件路径里的'\'和'/', 变为File.separatorChar
     *
     * @param path 文件路径
     *
     * @return 替换后的路径字符串
     */
    public static String normalizePath(String path) {
        // Both separators map to File.separatorChar, e.g. "a\\b/c" becomes "a/b/c" where the
        // separator is '/'. A null path throws NullPointerException.
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }

    /**
     * 查找扩展名为extension的文件
     *
     * @param dir 查找路径
     * @param extension 文件扩展名
     *
     * @return 符合条件的文件列表
     */
    public static List<String> findFilesByExtension(String dir, String extension) {
        List<String> list = new LinkedList<String>();

        if (StringUtils.isEmpty(dir)) {
            return list;
        }

        File sdDir = new File(dir);
        if (sdDir.exists()) {

            File[] files = null;
            try {
                files = sdDir.listFiles();
                // Only direct children are checked, with no descent into subdirectories. A null
                // listing throws inside the try, so the method returns whatever was collected so
                // far.
                for (File file : files) {
                    if (!file.isDirectory() &&
                            getFileExtension(file.getPath()).toLowerCase(Locale.getDefault()).equals(extension.toLowerCase(Locale.getDefault()))) {
                        list.add(file.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public static File[] listFilesSortedByTime(final String folderPath) {

        File dir = new File(folderPath);
        // Null for a missing path, a non-directory, an unreadable directory or an empty one, never
        // an empty array.
        if (!dir.exists() || !dir.isDirectory()) {
            return null;
        }

        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return null;
        }

        // Sorts in ascending lastModified order, so the oldest file comes first.
        Arrays.sort(files, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareFiles((File) lhs, (File) rhs);
            }

            public int compareFiles(File f1, File f2) {
                // Returns only the sign of the long difference, because casting the difference to
                // int could overflow and reverse the order for far-apart times.
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                }
                return -1;
            }
        });

        return files;
    }

    public static String readFileToString(String path) {

        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Every line, whatever its original ending, gets "\r\n".
                sb.append(line).append("\r\n");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(reader);
        }

        // trim drops the final "\r\n" and any leading or trailing whitespace of the content, e.g.
        // "a\nb\n" gives "a\r\nb". A missing or unreadable file yields "".
        return sb.toString().trim();
    }

    // 从文件中读取一个对象

    public static Object readObjectFromFile(String uriString) throws IOException, ClassNotFoundException {
        File f = new File(uriString);
        if (!f.exists()) {
            // A missing file is first created empty, with its parent directories, before it is
            // opened.
            createFileWithParents(f);
        }

        Object o;
        // Exceptions from opening or deserializing reach the caller; fis is closed in finally
        // either way.
        FileInputStream fis = new FileInputStream(f);
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            o = ois.readObject();
            ois.close();
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return o;

    }

    /**
     * 取文件扩展名
     *
     * @param fileName 文件名
     *
     * @return 扩展名(包含".")
     */
    public static String getFileExtension(String fileName) {
        // Normalizing first lets a backslash count as a directory separator when looking for the
        // last path segment.
        fileName = normalizePath(fileName);
        int extPos = fileName.lastIndexOf('.');
        int dirPos = fileName.lastIndexOf(File.separatorChar);
        // The dot must come after the last separator and not at index 0: "a/b.tar.gz" gives ".gz",
        // ".bashrc" gives "", "dir.v2/file" gives "", and "file." gives ".".
        return (extPos > 0 && extPos < fileName.length() && extPos > dirPos) ? fileName.substring(extPos) : "";
    }

    /**
     * 把文件添加到zip压缩流
     *
     * @param zipStream 生成zip流
     * @param files 写入第一个条目的文件列表
     * @param zipFileName 第一个条目的名称, 如果为空则使用文件列表中的第一个文件名
     * @param uploadFile 额外作为单独条目写入的文件, 可为null
     */
    public static void zipFiles(final OutputStream zipStream, final List<File> files, String zipFileName, File uploadFile) {
        // Nothing is written for a null stream or a null or empty list.
        if (zipStream == null || files == null || files.size() <= 0) {
            return;
        }
        File mainFile;
        // Without a name, the first file names the entry; a null first file then stops the method.
        if (StringUtils.isEmpty(zipFileName)) {
            mainFile = files.get(0);
            if (mainFile == null) {
                return;
            }
            zipFileName = mainFile.getName();
        }
        ZipOutputStream out = null;

        try {
            byte[] buf = null;
            long t = System.currentTimeMillis();

            out = new ZipOutputStream(zipStream);
            // Every file in the list is appended, in list order, to this one entry, so their bytes
            // are concatenated rather than stored separately.
            out.putNextEntry(new ZipEntry(zipFileName));
            for (File file : files) {
                buf = new byte[2048];
                writeFile(file, out, buf);
            }
            if(uploadFile != null) {
                // putNextEntry closes the previous entry before starting this separate one.
                out.putNextEntry(new ZipEntry(uploadFile.getName()));

                buf = new byte[2048];
                writeFile(uploadFile, out, buf);
            }

            out.closeEntry();

            Logger.log("FileUtils", "压缩完成，耗时：" + (System.currentTimeMillis() - t) + " ms");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the ZipOutputStream also closes zipStream, so the caller can't write to it
            // afterwards; an exception partway leaves a partial archive.
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Copies the file in buf-sized chunks until EOF and closes only the input; out stays open for
     * more entries.
     */
    private static void writeFile(File file, OutputStream out, byte[] buf) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * 写入String到文件中
     *
     * @param fileContent 文件内容
     * @param fileUrl 文件路径
     */
    public static void writeStringToFile(String fileContent, String fileUrl) {
        // Empty content or an empty path throws NullPointerException rather than writing an empty
        // file.
        if (TextUtils.isEmpty(fileContent) || TextUtils.isEmpty(fileUrl)) {
            throw new NullPointerException("file content or path is empty");
        }

        File file = new File(fileUrl);
        // An existing file is deleted first, so its old contents are gone even if the write below
        // fails.
        if (file.exists()) {
            file.delete();
        }
        File fileParent = new File(file.getParent());
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }

        FileOutputStream fileOutputStream = null;
        try {
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // getBytes() encodes with the platform default charset. An IOException is printed and
            // swallowed.
            fileOutputStream.write(fileContent.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    public static void saveObjectToFile(Object obj, String fileName) throws IOException {
        // fileName is resolved under the app's internal files directory; a name containing
        // separators lands in subdirectories, which createFileWithParents makes.
        File file = new File(AppContextHolder.getAppContext().getFilesDir()
                .getAbsolutePath()
                + File.separator
                + fileName);
        if (!file.exists()) {
            createFileWithParents(file);
        }
        // Opening the FileOutputStream truncates any earlier contents; failures are thrown to the
        // caller.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.flush();
            oos.close();
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * 触摸文件，如果不存在则创建
     */
    public static File touchFile(String path) {
        // Parent directories are not created, so under a missing parent createNewFile fails, the
        // error is printed, and the returned handle points to a file that does not exist.
        final File file = new File(path);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;
    }
}
