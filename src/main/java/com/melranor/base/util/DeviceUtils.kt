package com.melranor.base.util

import android.content.res.Configuration

object DeviceUtils {
    /** A phone, not a tablet: the screen's screen size class is below large (large and xlarge screens are tablets). */
    @JvmStatic
    fun isPhone(): Boolean {
        val config = AppContext.getContext().resources.configuration
        return (config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
