/*
 * Wipes and measures the app's own storage: the cache dir, the databases and shared_prefs folders
 * beside the files dir, the files dir itself and, when external storage is mounted, the external
 * cache dir. The clear methods pass their folder to clearDirectory, which calls deleteRecursive on
 * each child and then deletes the folder itself. getTotalCacheSize adds up the same places with
 * getDirSize and gives the byte total to formatSize for a K, M or G label. clearAll also drops two
 * databases by name and the ImageLoader disk and memory caches.
 */
package com.lanvirio.util;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class CacheUtils {

    public static void clearCache(final Context context) {
        clearDirectory(context.getCacheDir());
    }

    public static void clearDatabases(final Context context) {
        // The databases and shared_prefs folders are found as siblings of the files dir, through
        // its parent path; for example, "<app dir>/files" leads to "<app dir>/databases".
        clearDirectory(new File(context.getFilesDir().getParent() + "/databases"));
    }


    public static void clearSharedPrefs(final Context context) {
        clearDirectory(new File(context.getFilesDir().getParent() + "/shared_prefs"));
    }

    /**
     * deleteDatabase takes the database name known to the context, not a file path.
     */
    public static void deleteDatabaseByName(final Context context, String name) {
        context.deleteDatabase(name);
    }

    public static void clearFilesDir(final Context context) {
        clearDirectory(context.getFilesDir());
    }

    /**
     * 清除外部缓存
     *
     * @param context 上下文
     */
    public static void clearExternalCache(final Context context) {
        // The external cache is only touched when the storage state is MEDIA_MOUNTED; in any other
        // state the call does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清除指定路径底下的文件
     *
     * @param path 路径
     */
    public static void clearPath(String path) {
        clearDirectory(new File(path));
    }

    /**
     * 清除所有缓存
     *
     * @param context 上下文
     */
    public static void clearAll(final Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // The toast shows "true" or "false", which is the result of deleting the cache dir through
        // deleteRecursive.
        ToastUtils.showToast(context, String.valueOf(deleteRecursive(context.getCacheDir())));
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);
        //清除图片缓存
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Deletes depth first: it deletes the children, then the entry itself. It returns false at the
     * first child that cannot be deleted, and the remaining entries are left in place. For a plain
     * file it returns the result of File.delete() directly.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        boolean result;
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
                    return false;
                }
            }
        }
        result = fileOrDirectory.delete();
        return result;
    }

    /**
     * 删除文件夹下的文件及文件夹本身
     *
     * @param dir 文件夹
     */
    private static void clearDirectory(final File dir) {
        // Each child is deleted with its contents; the results are not checked.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                final File file = new File(dir, aChildren);
                deleteRecursive(file);
            }
        }
        // The folder itself is then deleted even if it was missing or was not a directory;
        // File.delete on a missing path just returns false.
        if (dir != null) {
            dir.delete();
        }
    }

    /**
     * 获取App缓存
     *
     * @return App缓存大小
     */
    public static String getTotalCacheSize(final Context context) {
        // All sizes are in bytes. The databases and shared_prefs folders are checked for existence
        // first, and getDirSize returns 0 for a null dir or one it cannot list.
        long cacheSize = 0L;
        cacheSize = cacheSize + getDirSize(context.getCacheDir());
        File dbFile = new File(context.getFilesDir().getParent() + "/databases");
        cacheSize += dbFile.exists() ? getDirSize(dbFile) : 0;
        File spFile = new File(context.getFilesDir().getParent() + "/shared_prefs");
        cacheSize += spFile.exists() ? getDirSize(spFile) : 0;
        cacheSize += getDirSize(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * The size is read with FileInputStream.available(), which returns an int, so it cannot exceed
     * Integer.MAX_VALUE. A missing file, or any exception while opening or reading, gives 0.
     */
    public static long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            try {
                FileInputStream fis = new FileInputStream(f);

                size = fis.available();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("文件不存在");
        }
        return size;
    }

    /**
     * 获取文件夹大小
     */
    public static long getDirSize(File dir) {
        long size = 0;
        // listFiles gives null for a null, missing or non-directory path, so such paths report 0.
        // Subfolders are measured recursively and files add their length().
        File[] listFiles = dir != null ? dir.listFiles() : null;
        if (listFiles == null) {
            return size;
        }

        for (int i = 0; i < listFiles.length; i++) {
            // 循环遍历所有的文件
            if (listFiles[i].isDirectory()) {
                size = size + getDirSize(listFiles[i]); // 递归查找文件夹
            } else {
                size = size + listFiles[i].length();
            }
        }
        return size;
    }

    /**
     * 将缓存容量转换为KB、MB、GB为单位的缓存大小
     *
     * @param cacheSize 缓存大小
     * @return 缓存大小
     */
    public static String formatSize(long cacheSize) {
        String sizeUnit;
        DecimalFormat df = new DecimalFormat("0.00");
        // The limits are binary, and every result has two decimals: below 1048576 bytes the unit
        // is K, below 1073741824 it is M, otherwise G. For example, 1536 gives 1.50K and 3145728
        // gives 3.00M.
        if (cacheSize < 1024 * 1024) {
            sizeUnit = "K";
            return df.format((double) cacheSize / 1024) + sizeUnit;
        } else if (cacheSize < 1024 * 1024 * 1024) {
            sizeUnit = "M";
            return df.format((double) cacheSize / 1048576) + sizeUnit;
        } else {
            sizeUnit = "G";
            return df.format((double) cacheSize / 1073741824) + sizeUnit;
        }
    }

    /**
     * This is an instance method. Each subdirectory is first counted as an entry, then its own
     * count is added and one is taken off, so only non-directory entries remain. For example, a
     * dir with a.txt and sub/b.txt gives 2 + 1 - 1 = 2.
     */
    public long getFileCount(File f) {//递归求取目录文件个数
        long size = 0;
        File flist[] = f.listFiles();
        size = flist.length;
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileCount(flist[i]);
                size--;
            }
        }
        return size;
    }
}
