/*
 * Abstract Android Service that owns one EasyBLE connection and turns its GATT callbacks into
 * overridable hooks for a subclass. onCreate initializes EasyBLE and reports whether Bluetooth is
 * on through sendAction, which posts a BleActionData on the LiveEventBus channel "ble_connect".
 * Each onStartCommand connects to the Device passed in the intent and attaches the GATT callback.
 * Outgoing packets wait in writeQueue and are released one at a time through onPacketReady: the
 * first after a descriptor write, and each next one after a successful characteristic write.
 * Incoming characteristic values go to writeData.
 */
package com.melranor.bledevice

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Intent
import android.os.Build
import android.os.IBinder
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.Connection
import cn.wandersnail.ble.EasyBLE
import cn.wandersnail.ble.EventObserver
import cn.wandersnail.ble.RequestBuilderFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.LinkedList
import java.util.Queue
import log2.XLogger

/**
 * MissingPermission is suppressed for the whole class, so the connect, MTU and priority calls
 * depend on Bluetooth permission being granted before the service starts.
 */
@SuppressLint("MissingPermission")
abstract class BleService : Service(),BleActionSender,EventObserver {
    companion object

    open fun log(message: String) = XLogger.logJson("BleService@${this.hashCode()}## $message")

    override fun sendAction(action:String,data:String,device: Device?,connectedList:List<Device>?) {
        log("send action == $action,data == $data,device:$device")
        val actionData = BleActionData(action,data,device,connectedList)
        LiveEventBus.get("ble_connect",BleActionData::class.java).post(actionData)
    }


    // 蓝牙连接相关
    open var bleConnection: Connection? = null
    open var device: Device? = null
    private val requestFactory: RequestBuilderFactory by lazy { RequestBuilderFactory() }
    // write queue - packets to send
    open val writeQueue: Queue<ByteArray> = LinkedList()


    override fun onCreate() {
        super.onCreate()
        //蓝牙模块初始化
        EasyBLE.getInstance().initialize(application)
        // The observer is registered only when Bluetooth is already on. When it is off, only the
        // off action is posted and this service stays unregistered.
        if (EasyBLE.getInstance().isBluetoothOn()) {
            sendAction("ble_action_bluetooth_on")
            EasyBLE.getInstance().registerObserver(this)
        } else {
            sendAction("ble_action_bluetooth_off")
        }
    }


    /** 设置蓝牙连接的GATT回调 */
    open fun bindGattCallback(){
        bleConnection?.setBluetoothGattCallback(object : BluetoothGattCallback() {

            // Per-connection flag that allows a single retry after a failed MTU change. It is
            // reset on every outcome that proceeds.
            private var mtuRetried = false

            override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic
            ) {
                super.onCharacteristicChanged(gatt, characteristic)
                log("onCharacteristicChanged -> name: ${gatt.device.name}")
                // Notified values are handed to writeData, the same path that read results take.
                writeData(characteristic.value)
            }

            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                super.onCharacteristicRead(gatt, characteristic, status)
                log("onCharacteristicRead -> name: ${gatt.device.name}")
                writeData(characteristic.value)
            }

            override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                super.onCharacteristicWrite(gatt, characteristic, status)
                log("onCharacteristicWrite -> status: $status")
                // Only a successful write releases the next packet. After a failure the remaining
                // packets stay queued until another success or a descriptor write.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    val packet = writeQueue.poll()
                    if (packet != null) {
                        onPacketReady(packet)
                    }
                }
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
                super.onDescriptorWrite(gatt, descriptor, status)
                log("onDescriptorWrite -> status: $status")
                // requestConnectionPriority exists from API 21. The status is not checked here, so
                // even a failed descriptor write signals onNotificationEnabled and starts the
                // queue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    gatt?.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                }
                onNotificationEnabled()
                val packet = writeQueue.poll()
                if (packet != null) {
                    onPacketReady(packet)
                }
            }

            override fun onMtuChanged(
                gatt: BluetoothGatt?,
                mtu: Int,
                status: Int
            ) {
                super.onMtuChanged(gatt,mtu, status)
                log("onMtuChanged -> mtu: $mtu, status: $status")
                // Both a success and a second failure end in onReadyForCommands. Service discovery
                // also calls it, so a subclass can see it more than once per connection.
                if(status == BluetoothGatt.GATT_SUCCESS){
                    mtuRetried = false
                    onReadyForCommands()
                }else if (!mtuRetried){
                    // A failed MTU change asks once more with 153; a second failure goes on with the current MTU.
                    mtuRetried = true
                    gatt?.requestMtu(153)
                }else{
                    mtuRetried = false
                    onReadyForCommands()
                }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt?,status: Int) {
                super.onServicesDiscovered(gatt, status)
                log("onServicesDiscovered -> status: $status")
                if ( status == BluetoothGatt.GATT_SUCCESS) {
                    onReadyForCommands()
                }
            }
        })
    }

    open fun onNotificationEnabled() {}
    open fun onReadyForCommands() {}
    open fun onPacketReady(packet: ByteArray) {}
    open fun setBleAddress(bleAddress:String){}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra becomes an empty address.
        val bleAddress = intent?.extras?.getString("bleAddress", "")
        setBleAddress(bleAddress ?: "")
        val device = intent?.extras?.getParcelable<Device>("device")
        this.device = device
        // Without a device extra the connection is null, and bindGattCallback then does nothing
        // because it uses a safe call.
        bleConnection = this.device?.let { EasyBLE.getInstance().connect(it) }
        bindGattCallback()
        return super.onStartCommand(intent, flags, startId)
    }





    override fun onBind(intent: Intent?): IBinder? {
        return null
    }



    override fun onDestroy() {
        // The connection is disconnected before release, so it is closed while EasyBLE is still
        // initialized.
        bleConnection?.disconnect()
        EasyBLE.getInstance().release()
        super.onDestroy()
    }


}
