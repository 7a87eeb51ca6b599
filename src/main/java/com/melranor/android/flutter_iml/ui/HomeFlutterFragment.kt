/*
 * Hosts the Flutter home tab page at "/flutter/home/home_tab" in a BoostFragment that
 * createFragment builds on the cached engine. Unlike the health pages, it forces surface
 * rendering. Its overrides add warning logs tagged "home", and onDestroy writes a second "close"
 * log under the HomeFragment tag.
 */
package com.melranor.android.flutter_iml.ui

import android.os.Bundle
import android.view.View
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.melranor.android.flutter_iml.BoostFragment
import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.android.RenderMode
import log2.XLogger

class HomeFlutterFragment : BoostFragment() {
    override fun onFlutterTextureViewCreated(flutterTextureView: FlutterTextureView) {
        XLogger.logWarn("Flutter","bleMessenger#home#---onFlutterTextureViewCreated")
        super.onFlutterTextureViewCreated(flutterTextureView)
    }

    /**
     * Logs only and skips super, so the inherited system UI overlay update never runs here.
     */
    override fun onUpdateSystemUiOverlays() {
        XLogger.logWarn("Flutter","bleMessenger#home#---onUpdateSystemUiOverlays")
    }

    /**
     * Picks RenderMode.surface, so the engine draws into a surface view rather than a texture
     * view.
     */
    override fun getRenderMode(): RenderMode {
        return RenderMode.surface
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        XLogger.logWarn("Flutter","bleMessenger#home#---onViewCreated")
    }

    companion object {
        fun createFragment(): HomeFlutterFragment {
            val fragment = FlutterBoostFragment.CachedEngineFragmentBuilder(HomeFlutterFragment::class.java)
                .url("/flutter/home/home_tab")
                .build<HomeFlutterFragment>()
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        XLogger.logWarn("Flutter","bleMessenger#home#---onDestroy")
        XLogger.logWarn("HomeFragment","flutterHomeFragment----close")
    }

}
