/*
 * Hosts the Flutter page at "/flutter/personal/center" inside a BoostFragment that createFragment
 * builds on the cached engine. Its lifecycle overrides keep the inherited behaviour and only add
 * warning logs tagged "record". The one exception is onUpdateSystemUiOverlays, which replaces the
 * inherited behaviour.
 */
package com.melranor.android.flutter_iml.ui

import android.os.Bundle
import android.view.View
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.melranor.android.flutter_iml.BoostFragment
import io.flutter.embedding.android.FlutterTextureView
import log2.XLogger

class HealthRecordFragment : BoostFragment() {
    override fun onFlutterTextureViewCreated(flutterTextureView: FlutterTextureView) {
        XLogger.logWarn("Flutter","bleMessenger#record#---onFlutterTextureViewCreated")
        super.onFlutterTextureViewCreated(flutterTextureView)
    }
    /**
     * Logs only and does not call super, so the inherited system UI overlay update does not run
     * for this fragment.
     */
    override fun onUpdateSystemUiOverlays() {
        XLogger.logWarn("Flutter","bleMessenger#record#---onUpdateSystemUiOverlays")
    }

    override fun onDestroy() {
        super.onDestroy()
        XLogger.logWarn("Flutter","bleMessenger#record#---onDestroy")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        XLogger.logWarn("Flutter","bleMessenger#record#---onViewCreated")
    }

    companion object {
        fun createFragment(): HealthRecordFragment {
            // Each call returns a new fragment instance.
            val fragment = FlutterBoostFragment.CachedEngineFragmentBuilder(HealthRecordFragment::class.java)
                .url("/flutter/personal/center")
                .build<HealthRecordFragment>()
            return fragment
        }
    }


}
