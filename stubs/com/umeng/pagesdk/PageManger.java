/*
 * Stand-in for the page tracing of Umeng's APM SDK (com.umeng.umsdk:apm, pagesdk): the real one
 * reports page timings to Umeng's servers, an outside service that can't be had here. The app's
 * trace points are taken and nothing is reported.
 */
package com.umeng.pagesdk;

import android.app.Activity;

public class PageManger {
    public static void onTracePageBegin(Activity activity, String point, boolean begin) {
    }

    public static void onTracePageEnd(Activity activity, String point, boolean begin) {
    }
}
