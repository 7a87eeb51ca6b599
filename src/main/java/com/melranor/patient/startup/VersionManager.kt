package com.melranor.patient.startup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.session.SessionState
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore

/**
 * Checks for an app upgrade again when the backend's header action says a new version is out.
 */
class VersionManager {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getStringExtra("header_action_extra") == "upgrade") {
                StartUpActivity.fetchUpgrade(false)
            }
        }
    }

    // The first page after the splash asks for the upgrade that StartUpActivity.fetchUpgrade kept
    // while the splash was up (BaseMvvmActivity.onStart).
    private val versionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val versionName = SessionState.refreshToken ?: ""
            if (StartUpActivity.shouldUpgrade(versionName, SessionState.firstLaunch)) {
                StartUpActivity.showUpgradeDialog(SessionState.accessToken ?: "", versionName, SessionState.firstLaunch,
                    md5 = KvStore.instance.getString("upgrade_md5"))
            }
        }
    }

    fun registerReceiver() {
        LocalBroadcastManager.getInstance(AppContext.context)
            .registerReceiver(receiver, IntentFilter("com.melranor.action.header"))
        LocalBroadcastManager.getInstance(AppContext.context)
            .registerReceiver(versionReceiver, IntentFilter("com.melranor.action.version"))
    }
}
