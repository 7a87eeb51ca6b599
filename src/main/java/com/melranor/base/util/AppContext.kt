/*
 * Supplies the process Application and its application Context without an explicit init call. On
 * first use it finds the Application by reflection and caches it. Every context accessor goes
 * through getContext, which derives from getApplication.
 */
package com.melranor.base.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    private var appContext: Context? = null
    private var app: Application? = null
    private val lock = Any()

    @JvmStatic
    fun getApplication(): Application {
        if (null == app) {
            // Double-checked so only one thread runs the reflective lookup; a null result is not
            // cached, so the !! below throws NullPointerException and the next call retries.
            synchronized(lock) {
                if (null == app) {
                    app = findApplication()
                }
            }
        }
        return app!!
    }

    @JvmStatic
    fun getContext(): Context {
        if (null == appContext) appContext = getApplication().applicationContext
        return appContext!!
    }

    // The other names the modules read the application context by.
    val context: Context
        /**
         * JvmName gives Java callers distinct getter names, so they don't clash with the
         * getContext and getApplication methods.
         */
        @JvmName("contextValue") get() = getContext()

    val instance: Context
        get() = getContext()

    val application: Application
        @JvmName("applicationValue") get() = getApplication()

    @JvmStatic
    fun get(): Context = getContext()

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun findApplication(): Application? {
        try {
            // First tries the hidden ActivityThread.currentApplication; if that yields no
            // Application, it falls back to AppGlobals.getInitialApplication.
            val methodCurrentApplication = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication")
            val currentApplication = methodCurrentApplication?.invoke(null)
            if (currentApplication is Application) {
                return currentApplication
            }
            val methodInitApplication = Class.forName("android.app.AppGlobals").getDeclaredMethod("getInitialApplication")
            val initialApplication = methodInitApplication?.invoke(null)
            if (initialApplication is Application) {
                return initialApplication
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
