/*
 * Reads one entry from the app's manifest meta-data and keeps the last key and value read in two
 * static fields, so repeated lookups of the same key skip the PackageManager.
 */
package com.talvatia.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {
    // 首次读取后缓存结果
    private static String cachedMetaValue = null;
    private static String cachedMetaKey = null;

    /**
     * The cache holds the last key read: a value DataUtils.isEmptyValue accepts is returned again
     * only for that same key.
     */
    public static String getMetaDataValue(Context context, String key) {
        String ret;
        if (!DataUtils.isEmptyValue(cachedMetaValue) && TextUtils.equals(key, cachedMetaKey)) {
            ret = cachedMetaValue;
        } else if (context == null || TextUtils.isEmpty(key)) {
            cachedMetaValue = "";
            ret = "";
        } else {
            try {
                // ret stays null when there is no PackageManager or no meta-data bundle, and that
                // null is cached and returned.
                ret = null;
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null) {
                        try {
                            // The "" prefix turns a null from getString, returned for a missing
                            // key or non-string value, into the text "null".
                            ret = "" + appInfo.metaData.getString(key);
                        } catch (Throwable ex) {
                            OutputUtils.printThrowable(ex);
                        }
                        if (DataUtils.isEmptyValue(ret)) {
                            // Reached only when the string read counts as empty; an integer entry
                            // 5 then gives "5", and a missing key gives "0".
                            ret = Integer.valueOf(appInfo.metaData.getInt(key, 0)) + "";
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                OutputUtils.printThrowable(e);
                ret = "";
            }
            cachedMetaValue = ret;
            cachedMetaKey = key;
        }
        return ret;
    }
}
