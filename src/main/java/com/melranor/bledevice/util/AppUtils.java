/*
 * Reads the calling app's own ApplicationInfo through the PackageManager and returns its icon
 * resource ID. If anything throws, the error is logged at info level and 0 is returned.
 */
package com.melranor.bledevice.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtils {

    public static int getAppIcon(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.icon;
        } catch (Exception e) {
            Log.i("AppUtils", e + ": getAppIcon: " + Log.getStackTraceString(e));
        }
        return 0;
    }
}
