/*
 * Stores the Application given to init; reading mContext earlier throws.
 */
package com.melranor.common.upgrade

import android.app.Application

object ViaUpgrade {
    lateinit var mContext: Application
    fun init(application: Application) {
        this.mContext = application
    }
}
