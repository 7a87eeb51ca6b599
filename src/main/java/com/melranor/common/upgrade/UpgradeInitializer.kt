/*
 * Exposes a single init entry point that hands the given Application on to setApplication.
 */
package com.melranor.common.upgrade

import android.app.Application

object UpgradeInitializer {
    fun init(application: Application) {
        setApplication(application)
    }

    fun setApplication(application: Application) {
    }
}
