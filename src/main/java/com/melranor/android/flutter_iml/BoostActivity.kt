/*
 * Base FlutterBoost container activity that makes sure a default Flutter engine is cached under
 * FlutterBoost.ENGINE_ID before the container is created. It registers itself with ActivityManager
 * between onCreate and onDestroy, reapplies status and navigation bar styling after every resume,
 * and brackets each lifecycle callback with launch and page tracing calls.
 */
package com.melranor.android.flutter_iml

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.umeng.pagesdk.PageManger
import com.melranor.base.util.ActivityManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

open class BoostActivity : FlutterBoostActivity() {

    /**
     * Tracing begins before any work so the engine setup time is included in the onCreate trace.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        Log.i("BoostActivity", "onCreate")
        // Create and cache the default engine if it is missing
        try {
            val context: Context = application.applicationContext;
            val engine: FlutterEngine
            // An engine already in the cache is reused; only a missing one is created, started and
            // cached.
            if (!FlutterEngineCache.getInstance().contains(FlutterBoost.ENGINE_ID)) {
                engine = FlutterEngine(context)
                // Runs the default Dart entrypoint, so Dart code is already executing before the
                // container attaches.
                engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
                FlutterEngineCache.getInstance().put(FlutterBoost.ENGINE_ID, engine)
                Log.i("BoostActivity", "FlutterEngine Create")
            }
        } catch (e: Exception) {
            Log.i("BoostActivity", "Exception" + e.message)
            // finish() only schedules closing; super.onCreate and the lines after it still run on
            // this pass.
            finish()
        }
        // The engine check runs before this call so an engine is present under
        // FlutterBoost.ENGINE_ID when the container initializes.
        super.onCreate(savedInstanceState)
        // Paired with removeActivity in onDestroy so ActivityManager's top-activity lookups see
        // only live containers.
        ActivityManager.addActivity(this)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        ActivityManager.removeActivity(this)
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Applied after every resume, so the transparent status bar and half-opaque white
        // navigation bar are restored whenever the page returns to the front.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(com.melranor.base.R.color.color_transparent)
            .statusBarDarkFont(true)
            .navigationBarColor(com.melranor.base.R.color.color_white, 0.5f)
            .navigationBarDarkIcon(false)
            .keyboardEnable(false)
            .init();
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
        // Begin and end trace calls wrap the super call so the trace measures the framework's own
        // resume work.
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
