/*
 * Drives the heart-rate device connection screen. updateStatus combines the location service,
 * location permission, Bluetooth and scan-permission flags with the shared BleDeviceManager.status
 * to produce a connection status and a button status, published as LiveData. On older Android
 * versions it also logs analytics events. A broadcast receiver, which the screen registers and
 * unregisters, reports location provider changes through locationEnabled. onRestoreState keeps the
 * restored bundle and stores the current max and min heart rate in KvStore; onCleared disposes the
 * subscription and drops the view created by showConnectView.
 */
package com.melranor.train.test.viewmodel

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import app.analytics.TrackUtil
import callback.ToggleListener
import com.hjq.permissions.XXPermissions
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.test.enums.BleButtonStatus
import com.melranor.train.view.BluetoothConnectView
import compat.AndroidVersion
import app.ble.heartrate.HeartRateHelper
import io.reactivex.rxjava3.disposables.Disposable
import event.PageEvent

class ConnectHeartRatePatchViewModel : BaseViewModel() {

    private val mutableBleStatus = MutableLiveData(BleStatus.UN_CONNECTED)
    /**
     * Exposes the same MutableLiveData instance rather than a read-only LiveData, so observers can
     * also write to it; buttonStatus and locationEnabled work the same way.
     */
    val bleStatus = mutableBleStatus
    private val mutableButtonStatus = MutableLiveData(BleButtonStatus.ELSE)
    val buttonStatus = mutableButtonStatus
    /**
     * Disposed and set back to null only in onCleared.
     */
    private var disposable: Disposable? = null
    /**
     * Starts false, and only the receiver below ever changes it, always to true.
     */
    private val mutableLocationEnabled = MutableLiveData(false)
    val locationEnabled = mutableLocationEnabled

    /**
     * Holds whatever bundle the last onRestoreState call received, null included.
     */
    var savedInstanceState: Bundle? = null
        private set

    /**
     * BLUETOOTH_SCAN is the Android 12 runtime permission; updateStatus looks at this flag only on
     * Android 12 and later.
     */
    fun hasBluetoothScanPermission(context: Context): Boolean {
        return XXPermissions.isGranted(context, "android.permission.BLUETOOTH_SCAN")
    }

    /**
     * Checks both location permissions in one call. On Android 12 and later, updateStatus ignores
     * this result and the location service state.
     */
    fun hasLocationPermission(context: Context): Boolean {
        return XXPermissions.isGranted(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
    }

    fun isLocationServiceEnabled(context: Context): Boolean {
        return AppInfoUtils.isLocationEnabled(context)
    }

    /**
     * Registers the single receiver field for two actions, although onReceive acts only on
     * PROVIDERS_CHANGED_ACTION. Each call must be matched by unregisterLocationReceiver on the
     * same context.
     */
    fun registerLocationReceiver(context: Context) {
        //位置监听
        context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
            addAction(Intent.ACTION_PROVIDER_CHANGED)
        })
    }

    /**
     * Android throws IllegalArgumentException if the receiver is not currently registered, so call
     * this only after registerLocationReceiver.
     */
    fun unregisterLocationReceiver(context: Context) {
        context.unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        // Posts true on every provider-change broadcast without reading the current setting: the
        // screen refreshes only on true and then re-reads the real state, so switching off shows too.
        // postValue makes the update safe from any thread.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent?.action) {
                mutableLocationEnabled.postValue(true)
            }
        }
    }

    /**
     * Set by showConnectView and released in onCleared, so the view is not held beyond this
     * ViewModel.
     */
    private var connectView: BluetoothConnectView? = null

    /**
     * Must run on the main thread, because the setters use setValue. On Android 12 and later,
     * missing scan permission takes priority over Bluetooth being off, and no events are logged.
     * Below Android 12, the eight branches cover every combination of the three flags, so exactly
     * one runs; for example, location service on, permission missing and Bluetooth off gives
     * GRANT_PERMISSION.
     */
    fun updateStatus(locationServiceEnabled: Boolean, bluetoothEnabled: Boolean, hasLocationPermission: Boolean,
                     hasBluetoothScanPermission: Boolean) {
        if (AndroidVersion.isAndroid12()) {
            if (!hasBluetoothScanPermission) {
                setBleStatus(BleStatus.UN_CONNECTED)
                setButtonStatus(BleButtonStatus.GRANT_PERMISSION)
                return
            }
            if (!bluetoothEnabled) {
                setBleStatus(BleStatus.UN_CONNECTED)
                setButtonStatus(BleButtonStatus.OPEN_BLUETOOTH)
                return
            }
            // Connection state comes from the shared BleDeviceManager.status, not from the
            // arguments, so ENTER appears only for a device that is already connected.
            if (BleDeviceManager.status == BleStatus.CONNECTED) {
                setBleStatus(BleStatus.CONNECTED)
                setButtonStatus(BleButtonStatus.ENTER)
            } else {
                setBleStatus(BleStatus.UN_CONNECTED)
                setButtonStatus(BleButtonStatus.SEARCH_DEVICE)
            }
            return
        }
        // Each older-version branch logs two events. The location event's onOff is 1 exactly when
        // hasLocationPermission is true, and the Bluetooth event's onOff is 1 exactly when
        // bluetoothEnabled is true, regardless of the location service state.
        if (locationServiceEnabled && hasLocationPermission && bluetoothEnabled) {
            if (BleDeviceManager.status == BleStatus.CONNECTED) {
                setBleStatus(BleStatus.CONNECTED)
                setButtonStatus(BleButtonStatus.ENTER)
            } else {
                setBleStatus(BleStatus.UN_CONNECTED)
                setButtonStatus(BleButtonStatus.SEARCH_DEVICE)
            }

            var pageEvent = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_location_144")
                .addParam("onOff", "1")
                .build()
            TrackUtil.trackEventData(pageEvent)

            var pageEvent2 = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_bluetooth_143")
                .addParam("onOff", "1")
                .build()
            TrackUtil.trackEventData(pageEvent2)
        } else if (locationServiceEnabled && !hasLocationPermission && bluetoothEnabled) {
            setBleStatus(BleStatus.UN_CONNECTED)
            setButtonStatus(BleButtonStatus.GRANT_PERMISSION)

            var pageEvent = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_location_144")
                .addParam("onOff", "0")
                .build()
            TrackUtil.trackEventData(pageEvent)

            var pageEvent2 = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_bluetooth_143")
                .addParam("onOff", "1")
                .build()
            TrackUtil.trackEventData(pageEvent2)
        } else if (locationServiceEnabled && hasLocationPermission && !bluetoothEnabled) {
            setBleStatus(BleStatus.UN_CONNECTED)
            setButtonStatus(BleButtonStatus.OPEN_BLUETOOTH)

            var pageEvent = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_location_144")
                .addParam("onOff", "1")
                .build()
            TrackUtil.trackEventData(pageEvent)

            var pageEvent2 = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_bluetooth_143")
                .addParam("onOff", "0")
                .build()
            TrackUtil.trackEventData(pageEvent2)
        } else if (!locationServiceEnabled && hasLocationPermission && bluetoothEnabled) {
            setButtonStatus(BleButtonStatus.OPEN_SERVICE)

            var pageEvent = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_location_144")
                .addParam("onOff", "1")
                .build()
            TrackUtil.trackEventData(pageEvent)

            var pageEvent2 = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_bluetooth_143")
                .addParam("onOff", "1")
                .build()
            TrackUtil.trackEventData(pageEvent2)
        } else if (!locationServiceEnabled && !hasLocationPermission && !bluetoothEnabled) {
            setButtonStatus(BleButtonStatus.OPEN_SERVICE)

            var pageEvent = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_location_144")
                .addParam("onOff", "0")
                .build()
            TrackUtil.trackEventData(pageEvent)

            var pageEvent2 = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_bluetooth_143")
                .addParam("onOff", "0")
                .build()
            TrackUtil.trackEventData(pageEvent2)
        } else if (!locationServiceEnabled && !hasLocationPermission && bluetoothEnabled) {
            setButtonStatus(BleButtonStatus.OPEN_SERVICE)

            var pageEvent = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_location_144")
                .addParam("onOff", "0")
                .build()
            TrackUtil.trackEventData(pageEvent)

            var pageEvent2 = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_bluetooth_143")
                .addParam("onOff", "1")
                .build()
            TrackUtil.trackEventData(pageEvent2)
        } else if (!locationServiceEnabled && hasLocationPermission && !bluetoothEnabled) {
            setButtonStatus(BleButtonStatus.OPEN_SERVICE)

            var pageEvent = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_location_144")
                .addParam("onOff", "1")
                .build()
            TrackUtil.trackEventData(pageEvent)

            var pageEvent2 = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_bluetooth_143")
                .addParam("onOff", "0")
                .build()
            TrackUtil.trackEventData(pageEvent2)
        } else if (locationServiceEnabled && !hasLocationPermission && !bluetoothEnabled) {
            setButtonStatus(BleButtonStatus.GRANT_PERMISSION)

            var pageEvent = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_location_144")
                .addParam("onOff", "0")
                .build()
            TrackUtil.trackEventData(pageEvent)

            var pageEvent2 = PageEvent.Builder()
                .pageName("connectHrDevice")
                .elementId("c_bluetooth_143")
                .addParam("onOff", "0")
                .build()
            TrackUtil.trackEventData(pageEvent2)
        }
    }

    /**
     * The KvStore writes run on every restore and overwrite the stored values with the current max
     * and min from HeartRateHelper.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        this.savedInstanceState = savedInstanceState

        KvStore.FACTORY.instance.putInt("bluetooth_shock_value", HeartRateHelper.getMaxHeartRate())

        KvStore.FACTORY.instance.putInt("bluetooth_effective_value", HeartRateHelper.getMinHeartRate())
    }

    /**
     * Disposes the subscription and drops the connection view reference, so neither outlives this
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()

        disposable?.dispose()
        disposable = null
        connectView = null
    }

    /**
     * Each call builds a new view with the given listener and replaces the stored reference.
     */
    fun showConnectView(activity: Activity, supportFragmentManager: FragmentManager, quabeVioListener: ToggleListener) {
        connectView = BluetoothConnectView.create(quabeVioListener)
        connectView?.show(activity, supportFragmentManager)
    }

    var timestamp = 0L

    /**
     * setValue requires the main thread, unlike the receiver's postValue.
     */
    fun setButtonStatus(status: BleButtonStatus) {
        mutableButtonStatus.value = status
    }

    fun setBleStatus(status: BleStatus) {
        mutableBleStatus.value = status
    }

}
