/*
 * Writes the app-wide web settings into the shared HybridWebConfig. These settings are the
 * application context, debug off, the ViaWebService class, an XXPermissions-backed permission
 * handler, a FileChooserImpl, and an event listener that toasts each event's name. Everything set
 * here is global state held by HybridWebConfig, so calling init again overwrites it.
 */
package com.melranor.hybrid.iml

import android.app.Application
import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melranor.hybrid.iml.filechooser.FileChooserImpl
import com.melranor.hybrid.webview.HybridWebConfig

object ViaWebInitHelper {


    fun init(application: Application) {
        // The application context is used here and in the toast, so the config holds no activity
        // reference.
        HybridWebConfig.setContext(application.applicationContext)
        HybridWebConfig.setDebug(false)
        HybridWebConfig.setServiceClass(ViaWebService::class.java)
        HybridWebConfig.setPermissionHandler { activity, callback, permissions ->
            XXPermissions.with(activity)
                // 申请多个权限
                .permission(*permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        callback.onPermissionGranted()
                    }

                    // When never is true the denial is permanent, so after reporting it the app
                    // settings page is opened for the denied permissions.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            callback.onPermissionDenied()
                            XXPermissions.startPermissionActivity(activity, permissions)
                        } else {
                            callback.onPermissionDenied()
                        }
                    }
                })

        }
        HybridWebConfig.setImageLoader { context, imageView, url -> }

        HybridWebConfig.setFileChooser(FileChooserImpl())

        HybridWebConfig.setEventListener { event ->
            Toast.makeText(
                application.applicationContext, event.eventName, Toast.LENGTH_SHORT
            ).show()
        }

    }


}
