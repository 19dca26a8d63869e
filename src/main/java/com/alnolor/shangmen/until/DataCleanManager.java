/*
 * Sums the bytes under a file or directory tree and formats the total, and empties the app cache
 * directory; both walk the tree recursively through listFiles.
 */
package com.alnolor.shangmen.until;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清理
 */
public class DataCleanManager {

    /** 目录总大小，格式如 "0.0KB"、"1.5MB" */
    public static String getCacheSize(File file) throws Exception {
        double kb = getFolderSize(file) / 1024.0;
        if (kb < 1024) {
            // Locale.US keeps a dot as decimal mark. Example: 1,572,864 bytes give 1536.0 KB, not
            // below 1024, so this returns 1.5MB; a missing path sums to 0 and gives 0.0KB.
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    /** 清除 /data/data/包名/cache 下的内容 */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable path; a plain file counts
            // its length, anything else 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children go first because a directory must be empty before delete removes it; the
            // directory passed in is kept.
            deleteContents(f);
            f.delete();
        }
    }
}
