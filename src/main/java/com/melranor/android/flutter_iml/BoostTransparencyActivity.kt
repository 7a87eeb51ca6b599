/*
 * Container for Flutter pages opened with a transparent background. It requires transparent
 * background mode, locks portrait orientation except on API 26, and finishes without an exit
 * animation. Because BoostActivity already traces each lifecycle callback, these overrides make
 * every trace call run twice per callback.
 */
package com.melranor.android.flutter_iml

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

class BoostTransparencyActivity : BoostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        // BoostActivity.onCreate also caches the engine if needed and registers this activity with
        // ActivityManager.
        super.onCreate(savedInstanceState)
        // Orientation is left unset on API 26 (Build.VERSION_CODES.O); every other level is locked
        // to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the exit animation, matching the zero-animation open in
        // RouteOpener.
        overridePendingTransition(0, 0);
    }

    override fun getBackgroundMode(): FlutterActivityLaunchConfigs.BackgroundMode {
        // Any mode other than transparent throws; RouteOpener sets transparent whenever it picks
        // this class for a non-opaque route.
        if (super.getBackgroundMode() !== FlutterActivityLaunchConfigs.BackgroundMode.transparent) {
            throw AssertionError("You *MUST* set FlutterActivity#backgroundMode correctly.");
        }
        return super.getBackgroundMode();
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

}
