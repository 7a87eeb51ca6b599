package com.melranor.bledevice

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import cn.wandersnail.ble.EasyBLE
import com.melranor.base.util.KvStore
import com.melranor.track.TrackInit
import org.robolectric.Shadows.shadowOf

/** What the band tests do before each case; each passes its own permissions (a page asking XXPermissions' Bluetooth group needs BLUETOOTH_ADVERTISE too). */
object BandSetUp {

    /** Grants the permissions, turns the adapter on, opens the stores the band code writes to and initializes EasyBLE with the app. */
    fun bluetoothOn(app: Application, vararg permissions: String) {
        shadowOf(app).grantPermissions(*permissions)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        TrackInit.init(app)
        KvStore.init(app)
        EasyBLE.getInstance().initialize(app)
    }
}
