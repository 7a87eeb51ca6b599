package com.melranor.patient.startup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melranor.base.util.AppContext
import log2.XLogger
import router.Router

/**
 * Receives the actions the backend sends in its Client_action headers (broadcast by
 * CommonHeaderInterceptor and the Flutter plugin): an action names an in-app route, opened with
 * the action's info.
 */
class CommonHeaderManager {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.getStringExtra("header_action_extra") ?: return
            val info = intent.getStringExtra("header_data_extra") ?: ""
            XLogger.logWarn("CommonHeaderManager", "action = $action, info = $info")
            if (action.startsWith("/")) {
                Router.build(action).withString("info", info).newTask().execute()
            }
        }
    }

    fun registerReceiver2() {
        LocalBroadcastManager.getInstance(AppContext.context)
            .registerReceiver(receiver, IntentFilter("com.melranor.action.header"))
    }
}
