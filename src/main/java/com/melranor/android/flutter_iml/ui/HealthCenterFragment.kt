/*
 * Hosts the Flutter page at "/flutter/health/center" inside a BoostFragment that createFragment
 * builds on the cached engine. Its lifecycle overrides keep the inherited behaviour and only add
 * warning logs tagged "health". The one exception is onUpdateSystemUiOverlays, which replaces the
 * inherited behaviour.
 */
package com.melranor.android.flutter_iml.ui

import android.os.Bundle
import android.view.View
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.melranor.android.flutter_iml.BoostFragment
import io.flutter.embedding.android.FlutterTextureView
import log2.XLogger

class HealthCenterFragment : BoostFragment() {
    override fun onFlutterTextureViewCreated(flutterTextureView: FlutterTextureView) {
        XLogger.logWarn("Flutter","bleMessenger#health#---onFlutterTextureViewCreated")
        super.onFlutterTextureViewCreated(flutterTextureView)
    }

    /**
     * Logs only and does not call super, so the inherited system UI overlay update does not run
     * for this fragment.
     */
    override fun onUpdateSystemUiOverlays() {
        XLogger.logWarn("Flutter","bleMessenger#health#---onUpdateSystemUiOverlays")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        XLogger.logWarn("Flutter","bleMessenger#health#---onViewCreated")
    }

    override fun onDestroy() {
        super.onDestroy()
        XLogger.logWarn("Flutter","bleMessenger#health#---onDestroy")
    }


    companion object {
        fun createFragment(): HealthCenterFragment {
            // Each call returns a new fragment instance.
            val fragment = FlutterBoostFragment.CachedEngineFragmentBuilder(HealthCenterFragment::class.java)
                .url("/flutter/health/center")
                .build<HealthCenterFragment>()
            return fragment
        }
    }


}
