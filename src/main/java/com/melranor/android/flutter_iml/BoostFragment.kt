/*
 * Fragment counterpart of BoostActivity: before the fragment is created it makes sure a default
 * engine is cached under FlutterBoost.ENGINE_ID, starting its Dart entrypoint if it has to create
 * one.
 */
package com.melranor.android.flutter_iml

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.melranor.base.util.AppContext
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

open class BoostFragment : FlutterBoostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("BoostFragment", "onCreate")
        // Create and cache the default engine if it is missing
        try {
            // Uses the app-wide context, so the engine does not depend on the hosting activity.
            val context: Context = AppContext.getContext();
            val engine: FlutterEngine
            // Only a missing engine is created; an existing cached one is left as is.
            if (!FlutterEngineCache.getInstance().contains(FlutterBoost.ENGINE_ID)) {
                engine = FlutterEngine(context)
                engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
                FlutterEngineCache.getInstance().put(FlutterBoost.ENGINE_ID, engine)
                Log.i("BoostFragment", "FlutterEngine Create")
            }
        } catch (e: Exception) {

            // Failures are only logged, unlike BoostActivity which also finishes, and
            // super.onCreate still runs.
            Log.i("BoostFragment", "Exception" + e.message)
        }
        super.onCreate(savedInstanceState)
    }

}
