package com.melranor.network.intercept.log

import android.util.Log

/**
 * The log priority HttpLoggingInterceptor writes its lines at.
 */
enum class Level(val priority: Int) {
    I(Log.INFO)
}
