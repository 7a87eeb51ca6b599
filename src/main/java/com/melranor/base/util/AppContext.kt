package com.melranor.base.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    private var context: Context? = null
    private var application: Application? = null
    private val lock = Any()

    @JvmStatic
    fun getApplication(): Application {
        // If neither reflective lookup finds an Application, the !! below throws
        // NullPointerException.
        if (null == application) {
            synchronized(lock) {
                if (null == application) {
                    application = findApplication()
                }
            }
        }
        return application!!
    }

    @JvmStatic
    fun getContext(): Context {
        // Cached after the first call; the application context is held, not an activity.
        if (null == context) context = getApplication().applicationContext
        return context!!
    }

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun findApplication(): Application? {
        try {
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
