package com.melranor.patient.startup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.network.http.data.HeaderPopupData
import com.melranor.network.http.data.HeaderRedirectData
import com.melranor.network.http.data.HeaderToastData
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import log2.XLogger
import router.Router
import toast.ToastUtil

/**
 * Receives the actions the backend sends in its Client_action headers (broadcast by
 * CommonHeaderInterceptor and the Flutter plugin): an action names an in-app route, opened with
 * the action's info, or is a toast, redirect or popup whose info is its data as JSON (the upgrade
 * action is VersionManager's).
 */
class CommonHeaderManager {

    private val gson = Gson()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.getStringExtra("header_action_extra") ?: return
            val info = intent.getStringExtra("header_data_extra") ?: ""
            XLogger.logWarn("CommonHeaderManager", "action = $action, info = $info")
            when {
                action.startsWith("/") -> Router.build(action).withString("info", info).newTask().execute()
                action == "toast" -> gson.fromJson(info, HeaderToastData::class.java)?.let { ToastUtil.show(it.message) }
                action == "redirect" -> gson.fromJson(info, HeaderRedirectData::class.java)?.let { open(it.schema) }
                action == "popup" -> gson.fromJson(info, HeaderPopupData::class.java)?.let { showPopup(it) }
            }
        }
    }

    private fun open(schema: String?) {
        if (!schema.isNullOrEmpty()) Router.build(schema).newTask().execute()
    }

    /** The popup's confirm opens its schema; cancel only closes it. */
    private fun showPopup(data: HeaderPopupData) {
        val activity = ActivityManager.getTopActivity() as? FragmentActivity ?: return
        ViaDialog.create {
            fragmentManager = activity.supportFragmentManager
            title = data.title ?: ""
            content = data.message ?: ""
            positiveText = data.confirm ?: ""
            negativeText = data.cancel ?: ""
            listener = object : ViaDialogListener {
                // ViaDialog reports its positive button as onDialogCancelled and its negative one as onDialogOpened
                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismissDialog()
                    open(data.schema)
                }

                override fun onDialogOpened(dialog: ViaDialog) = dialog.dismissDialog()

                override fun onDialogClosed(dialog: ViaDialog) {}
            }
        }
    }

    fun registerReceiver() {
        LocalBroadcastManager.getInstance(AppContext.context)
            .registerReceiver(receiver, IntentFilter("com.melranor.action.header"))
    }
}
