/*
 * getTotalCacheSize and clearAllCache both cover the internal cache directory, plus the external
 * one only when external storage reports as mounted. Sizes come from a recursive walk that sums
 * file lengths, and are then scaled to K, M or G by repeated division by 1024.
 */
package com.example.asus.gbzhitong.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache directories (internal, and external when mounted).
 */
public final class CacheDataManager {

    /** Total size of the cache directories, e.g. "0K", "12.5K", "3.2M". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes the contents of dir, and dir itself; returns whether all went. */
    private static boolean deleteDir(File dir) {
        // A null directory, such as an unavailable external cache, counts as deleted.
        if (dir == null) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first failure, so later siblings and this directory stay in place.
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        // Runs only after every child has gone, since a non-empty directory cannot be deleted.
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, so the entry's own
        // length is used as its size.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * For example, 1536 bytes is 1.5 KB, which is below 1024 KB, so it gives "1.5K". Anything
     * under 1024 bytes shows as "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "M";
        }
        return scale(gigaByte) + "G";
    }

    private static String scale(double value) {
        // Rounds half up to two decimals, then drops trailing zeros, so 12.50 prints as "12.5" and
        // 3.00 as "3".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
