/*
 * Manages one BLE link to a single BluetoothDevice through the Nordic BleManager: it connects,
 * picks out characteristics during service discovery, and offers suspend calls that read or write
 * command and OTA data. isRequiredServiceSupported fills the characteristic fields and the command
 * map, initialize then registers notification callbacks on them, and onServicesInvalidated
 * disables those notifications and clears everything. The public connect, read and write methods
 * catch exceptions and report them through delegate.onOtaError instead of throwing, so the read
 * methods return null on failure. Reads, writes and notifications depend on discovery having
 * filled the fields, so they are only useful after connectDevice succeeds.
 */
package com.braretec.apiheartrate.ble.fbkBleController

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleUuids
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.ConnectionException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.ktx.suspend
import observer.BleEventListener

class FBKConnection(context: Context, private val device: BluetoothDevice, private val delegate: BleOtaCallback)
    : BleManager(context) {

    //发送命令
    private var writeChar: BluetoothGattCharacteristic? = null

    //OTA升级
    private var otaChar: BluetoothGattCharacteristic? = null

    //接收命令响应
    private var notifyChar: BluetoothGattCharacteristic? = null

    private var otaNotifyChar: BluetoothGattCharacteristic? = null

    /**
     * True only while connectDevice is running, so a second overlapping call reports 410 and
     * returns; the finally block clears it whatever the outcome.
     */
    private var connecting = false
    private var eventListener: BleEventListener? = null
    /**
     * Maps each readable command to its discovered characteristic; discovery fills it, readCommand
     * looks entries up, and initialize uses the Battery entry for notifications.
     */
    private val characteristics = linkedMapOf<FBKArmBandCmd, BluetoothGattCharacteristic>()

    suspend fun connectDevice(retries:Int=0, retryDelay:Int =0, timeout:Long = 20_000 )
    {
        if(connecting) {
            delegate.onOtaError(410, "正在连接中")
            return
        }
        connecting = true
        try {
            // useAutoConnect(false) asks for a direct connection, retried up to retries times with
            // retryDelay between tries; suspend() throws on failure, and the fail callback has
            // already reported 409 by then, so one failure can yield two onOtaError calls.
            connect(device)
                .retry(retries, retryDelay)
                .invalid { delegate.onOtaError(408, "invalidRequest") }
                .fail { _, status -> delegate.onOtaError(409, "ble connect fail $status") }
                .useAutoConnect(false)
                .suspend()
        }catch (e: RequestFailedException) {
            // Every catch branch except the DeviceDisconnectedException one calls onOtaStart
            // before onOtaError; for example, with Bluetooth off the delegate receives onOtaStart
            // and then onOtaError(405, ...).
            delegate.onOtaStart()
            delegate.onOtaError(e.status, e.message ?: "连接出错")
        }catch (e: BluetoothDisabledException) {
            delegate.onOtaStart()
            delegate.onOtaError(405, "蓝牙不可用")
        }catch (e: DeviceDisconnectedException) {
            delegate.onOtaError(407, e.message ?: "DeviceDisconnectedException")
        }catch (e: ConnectionException) {
            delegate.onOtaStart()
            delegate.onOtaError(407, e.message ?: "ConnectionException连接出错")
        }catch (e: Exception) {
            delegate.onOtaStart()
            delegate.onOtaError(407, e.message ?: "ConnectionException连接出错")
        }finally {
            connecting = false;
        }
    }

    suspend fun readOtaPacket() : Data?
    {
        try {
            // On any caught exception the error is reported and execution falls through to return
            // null.
            return readCharacteristic(otaChar).suspend()
        }catch (e : DeviceDisconnectedException){
            // The code passed is the exception's hashCode, not a GATT status; only
            // RequestFailedException supplies a real status.
            delegate.onOtaError(e.hashCode(),"OTA中设备断开")
        }catch (e : RequestFailedException){

            delegate.onOtaError(e.status, e.message ?: "读取OTA指令出错")
        }catch (e : Exception){
            delegate.onOtaError(e.hashCode(),e.message ?: "Exception:读取OTA指令出错")
        }
        return null
    }

    suspend fun readCommand( cmd :FBKArmBandCmd) :Data?
    {
        try {
            // A command with no discovered characteristic (service absent or not yet discovered)
            // returns null without reporting any error.
            return characteristics[cmd]?.let { readCharacteristic(it).suspend() }
        }catch (e : DeviceDisconnectedException){
            delegate.onOtaError(e.hashCode(),"设备断开")
        }catch (e : Exception){
            delegate.onOtaError(e.hashCode(), e.message ?: "读取指令出错")

        }
        return null
    }

    fun updateMtu(mtu: Int) {
        try {
            // enqueue returns at once, so this reports only failures thrown while queuing, not the
            // outcome of the MTU negotiation.
            requestMtu(mtu)
                .enqueue()
        }catch (e : Exception){
            delegate.onOtaError(e.hashCode(), "请求MTU失败")
        }
    }

    suspend fun sendCommand(bytes: ByteArray)
    {
        try {
            writeCharacteristic(writeChar,bytes,BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .suspend()
        }catch (e : DeviceDisconnectedException){
            delegate.onOtaError(e.hashCode(), "设备断开")
        }catch (e : RequestFailedException){
            val msg = e.message ?: "发送指令出错"
            // Only the message text is checked: a message containing "133" (the generic Android
            // GATT error) enqueues a disconnect first, and the error is then reported with the
            // request's status.
            if(msg.contains("133")){//直接断开吧，这是gatt的错误
                disconnect().enqueue()
            }
            delegate.onOtaError(e.status,msg )
        }catch (e : Exception){
            delegate.onOtaError(e.hashCode(), "写指令出错")
        }

    }

    suspend fun sendOtaPacket(bytes: ByteArray)
    {
        try {
            // The done callback fires onOtaEnd after each successful packet write, so the delegate
            // gets one onOtaEnd per packet sent.
            writeCharacteristic(otaChar,bytes,BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .done { delegate.onOtaEnd() }
                .suspend()
        }catch (e : DeviceDisconnectedException){
            delegate.onOtaError(e.hashCode(), "设备断开")
        }catch (e : RequestFailedException){

            delegate.onOtaError(e.status,e.message ?: "发送OTA指令出错")
        }catch (e : Exception){
            delegate.onOtaError(e.hashCode(), e.message ?: "Exception:发送OTA指令出错")
        }
    }

    fun setDelegate(listener: BleEventListener) {
        // The stored listener is told when services are discovered in initialize; it is also
        // registered as the connection-state observer.
        eventListener = listener
        setConnectionObserver(listener)
    }

    override fun getMinLogPriority(): Int{
        // Messages below INFO would be filtered, but the log override drops all output anyway.
        return Log.INFO
    }

    // library log output is discarded
    override fun log(priority: Int, message: String) {

    }

    /**
     * Runs after discovery succeeds; each notification callback is set before its enable request
     * is queued, so the first notification has a handler.
     */
    override fun initialize() {
        super.initialize()
        eventListener?.onServicesDiscovered(device)
        setNotificationCallback(notifyChar).with { _, data -> delegate.receiveNotify(data.value) }
        enableNotifications(notifyChar).enqueue()

        setNotificationCallback(otaNotifyChar).with { _, data -> delegate.onOtaData(data.value) }
        enableNotifications(otaNotifyChar).enqueue()

        // Battery notifications are enabled only if the battery characteristic was found, and
        // their values go to onOtaNotify.
        characteristics[FBKArmBandCmd.Battery]?.run {
            setNotificationCallback(this).with { _, data -> delegate.onOtaNotify(data.value) }
            enableNotifications(this).enqueue()
        }
    }

    /**
     * Always returns true, so the connection goes ahead even when services are missing, leaving
     * the related fields null.
     */
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean
    {
        gatt.services.forEach {
          when(it.uuid)
          {
              FBKBleUuids.uuidServiceDevice ->
                  it.characteristics.forEach { ch ->
                      when (ch.uuid) {
                          FBKBleUuids.uuidNotifyCharacteristic ->
                              notifyChar = ch
                          FBKBleUuids.uuidWriteCharacteristic ->
                              writeChar = ch
                          else ->{}
                      }
                  };
              FBKBleUuids.uuidServiceBattery ->
                  characteristics[FBKArmBandCmd.Battery] = it.getCharacteristic(FBKBleUuids.uuidBatteryCharacteristic)
              FBKBleUuids.uuidServiceGeneral ->
                  it.characteristics.forEach { ch ->
                      when (ch.uuid) {
                          FBKBleUuids.uuidManuCharacteristic ->
                              characteristics[FBKArmBandCmd.Manufacture] = ch
                          FBKBleUuids.uuidModelCharacteristic ->
                              characteristics[FBKArmBandCmd.ModelNum] = ch
                          FBKBleUuids.uuidHardCharacteristic ->
                              characteristics[FBKArmBandCmd.Hardware] = ch
                          FBKBleUuids.uuidFirmCharacteristic ->
                              characteristics[FBKArmBandCmd.Firmware] = ch
                          FBKBleUuids.uuidSoftCharacteristic ->
                              characteristics[FBKArmBandCmd.Software] = ch
                          FBKBleUuids.uuidSysidCharacteristic ->
                              characteristics[FBKArmBandCmd.SystemId] = ch
                          else -> {}
                      }
                  };
              FBKBleUuids.uuidServiceHeart ->
                  otaNotifyChar = it.getCharacteristic(FBKBleUuids.uuidHeartCharacteristic)
              FBKBleUuids.uuidServiceOta ->
                  otaChar = it.getCharacteristic(FBKBleUuids.uuidOtaCharacteristic)
              else -> {}
          }
        }
        return true
    }

    override fun onServicesInvalidated() {
        // The disable requests are created while the fields still hold the characteristics, and
        // the fields are cleared only afterwards.
        disableNotifications(notifyChar).enqueue()
        disableNotifications(otaNotifyChar).enqueue()

        writeChar = null
        notifyChar = null
        otaNotifyChar = null
        otaChar = null
        characteristics.clear()

        // Lost services are signalled to the delegate through onOtaStart after everything has been
        // cleared.
        delegate.onOtaStart()
    }
}
