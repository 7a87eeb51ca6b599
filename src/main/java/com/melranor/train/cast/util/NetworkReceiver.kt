package com.melranor.train.cast.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.zenleren.SearchListener

/**
 * Network changes on the cast screen: the screen's search listener refreshes the Wi-Fi it shows,
 * as it does when a search starts.
 */
class NetworkReceiver : BroadcastReceiver() {

    var listener: SearchListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onSearchStarted()
    }
}
