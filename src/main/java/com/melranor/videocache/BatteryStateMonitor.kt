/*
 * Forwards battery and power broadcasts to one listener. register stores the listener and
 * registers an internal receiver for five actions, and the receiver maps each action to the
 * matching callback.
 */
package com.melranor.videocache

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BatteryStateMonitor(private val mContext: Context) {
    /**
     * Created in init, so it is not null when register runs.
     */
    private var receiver: BroadcastReceiver? = null
    private var listener: BatteryStateListener? = null

    init {
        receiver = BatteryBroadcastReceiver()
    }

    fun register(listener: BatteryStateListener) {
        // Calling register again replaces the listener that the receiver reads at delivery time.
        this.listener = listener
        if(receiver!=null){
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_BATTERY_CHANGED)
            filter.addAction(Intent.ACTION_BATTERY_LOW)
            filter.addAction(Intent.ACTION_BATTERY_OKAY)
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers its latest
            // intent right away and onBatteryChanged runs soon after this call.
            mContext.registerReceiver(receiver, filter)
        }
    }


    private inner class BatteryBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Actions other than these five fall through to the empty branch and are ignored.
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    listener?.onBatteryChanged()
                }
                Intent.ACTION_BATTERY_LOW -> {
                    listener?.onBatteryLow()
                }
                Intent.ACTION_BATTERY_OKAY -> {
                    listener?.onBatteryOkay()
                }
                Intent.ACTION_POWER_CONNECTED -> {
                    listener?.onPowerConnected()
                }
                Intent.ACTION_POWER_DISCONNECTED -> {
                    listener?.onPowerDisconnected()
                }
                else -> {}
            }
        }
    }

    interface BatteryStateListener {
        fun onBatteryChanged()
        fun onBatteryLow()
        fun onBatteryOkay()
        fun onPowerConnected()
        fun onPowerDisconnected()
    }
}
