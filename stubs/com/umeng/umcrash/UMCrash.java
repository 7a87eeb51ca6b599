/*
 * Stand-in for the crash reporting of Umeng's APM SDK (com.umeng.umsdk:apm): the real one uploads
 * crashes to Umeng's servers, an outside service that can't be had here (its configuration
 * refresh retries without pause when the servers can't be reached). It takes the app's calls and
 * reports nothing.
 */
package com.umeng.umcrash;

import android.os.Bundle;
import android.webkit.WebView;

public class UMCrash {
    public static void initConfig(Bundle bundle) {
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
    }

    public static void enableJavaScriptBridge(WebView webView) {
    }
}
