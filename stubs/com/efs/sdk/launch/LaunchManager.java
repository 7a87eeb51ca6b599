/*
 * Stand-in for the launch tracing of Umeng's APM SDK (com.umeng.umsdk:apm, efs launchsdk): the
 * real one reports app and page start-up times to Umeng's servers, an outside service that can't
 * be had here. The app's trace points are taken and nothing is reported.
 */
package com.efs.sdk.launch;

import android.app.Activity;
import android.app.Application;

public class LaunchManager {
    public static void onTraceApp(Application application, String point, boolean begin) {
    }

    public static void onTracePage(Activity activity, String point, boolean begin) {
    }
}
