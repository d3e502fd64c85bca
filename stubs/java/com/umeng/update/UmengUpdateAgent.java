// Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves here.
// There is no update server: every check answers "no update" (the SDK's status 1) through the
// listener, when one is set, with the installed version as the newest.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class UmengUpdateAgent {
    /**
     * UpdateStatus.No in the SDK.
     */
    public static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    /**
     * The check uses no network here, so this setting changes nothing.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(Context context) {
        check(context);
    }

    /**
     * Checks whatever the network, as the SDK's forceUpdate does.
     */
    public static void forceUpdate(Context context) {
        check(context);
    }

    private static void check(Context context) {
        // The listener is called at once, on the caller's thread, before update or forceUpdate
        // returns. The SDK answers only after its network check finishes.
        if (updateListener != null) {
            updateListener.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse(installedVersion(context)));
        }
    }

    private static String installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
