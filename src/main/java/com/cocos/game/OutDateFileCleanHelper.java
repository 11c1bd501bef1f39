/*
 * Keeps downloaded update files in step with the installed app version and tracks a one-time
 * "newer" flag, both stored in SQLLiteRunner's key-value table. checkVersion compares the stored
 * versionCode with the package's. On a mismatch or the first run, it saves the new value and
 * deletes the files/update tree through cleanCache and the recursive deleteFile.
 */
package com.cocos.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

public class OutDateFileCleanHelper {

    //check版本号，如果与当前版本号不同清除所有更新文件夹
    public static void checkVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            SQLLiteRunner helper = new SQLLiteRunner(context);
            // get returns an empty string for a missing key, and that does not end with the
            // version, so the first run stores the version and clears the cache.
            String str = helper.get("versionCode");
            String version = String.valueOf(info.versionCode);
            if (str != null) {
                // Example: a stored "12" against installed versionCode 13 fails the check, so 13
                // is saved and the update directory is removed.
                if (!str.endsWith(version)) {
                    helper.add("versionCode", version);
                    cleanCache(context);
                }
            } else {
                helper.add("versionCode", version);
                cleanCache(context);
            }
            helper.close();

        } catch (Exception e) {
            Log.e("OutDateFileCleanHelper", "exception", e);
        }
    }


    //check is newer
    public static boolean getIsNewner(Context context) {
        try {
            SQLLiteRunner helper = new SQLLiteRunner(context);
            String str = helper.get("isNewer");
            if (str != null) {
                if (!str.endsWith("true")) {
                    helper.add("isNewer", "true");
                    helper.close();
                    return true;
                }
                helper.close();
                return false;
            } else {
                helper.add("isNewer", "true");
                helper.close();
                return true;
            }

        } catch (Exception e) {
            return true;
        }
    }

    public static void cleanCache(Context context) {
        File baseFile = context.getFilesDir();
        if (baseFile.exists()) {
            String basePath = baseFile.getPath();
            Log.d("OutDateFileCleanHelper", "basePath::" + basePath);
            // Only the update subdirectory under the app's internal files directory is removed.
            deleteFile(new File(basePath + "/update/"));
        }
    }

    /**
     * Deletes depth-first, removing children before their directory because File.delete fails on a
     * non-empty directory; a missing path is ignored.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                String names[] = file.list();
                for (String name : names) {
                    deleteFile(new File(file.getAbsolutePath() + "/" + name));
                }
                file.delete();
            }
        }
    }
}
