/*
 * Empties the internal and external cache directories by walking each tree depth first and
 * deleting every entry, but keeps the two cache directories themselves.
 */
package app.lib.common.util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache folders (internal and external cache dirs).
 */
public class CacheUtils {

    private CacheUtils() {
    }

    /**
     * @return true when every file under the cache folders was deleted
     */
    public static boolean clearCache(Context context) {
        boolean cleared = deleteContents(context.getCacheDir());
        // The non-short-circuit &= still clears the external directory when the internal one
        // failed.
        cleared &= deleteContents(context.getExternalCacheDir());
        return cleared;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            // A null external cache directory, as returned when shared storage is unavailable,
            // counts as already cleared.
            return true;
        }
        boolean deleted = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first because File.delete fails on a directory that still has
                    // entries.
                    deleted &= deleteContents(file);
                }
                deleted &= file.delete();
            }
        }
        return deleted;
    }
}
