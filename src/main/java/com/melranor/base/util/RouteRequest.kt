package com.melranor.base.util

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Keeps a web page's text at the app's own size: a system font scale other than 1 is reset, as
 * BaseActivity does for the native screens.
 */
object RouteRequest {

    @JvmStatic
    fun setup(resources: Resources) {
        if (resources.configuration.fontScale != 1f) {
            val config = Configuration(resources.configuration)
            config.fontScale = 1f
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}
