// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): one GATT connection to a device, opened with
// Android's BluetoothDevice.connectGatt. Every GATT event goes on to the callback the app sets.
package cn.wandersnail.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("MissingPermission")
public class Connection {
    private final EasyBLE easyBle;
    private final Device device;
    @Nullable
    private volatile BluetoothGattCallback appCallback;
    @Nullable
    private BluetoothGatt gatt;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                device.state = ConnectionState.CONNECTED;
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                device.state = ConnectionState.DISCONNECTED;
                gatt.close();
                easyBle.removeConnection(Connection.this);
            }
            easyBle.logger.log(4, Logger.TYPE_CONNECTION_STATE, device.getAddress() + " -> " + device.state);
            easyBle.notifyConnectionState(device);
            BluetoothGattCallback callback = appCallback;
            if (callback != null) callback.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattCallback callback = appCallback;
            if (callback != null) callback.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BluetoothGattCallback callback = appCallback;
            if (callback != null) callback.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BluetoothGattCallback callback = appCallback;
            if (callback != null) callback.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BluetoothGattCallback callback = appCallback;
            if (callback != null) callback.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattCallback callback = appCallback;
            if (callback != null) callback.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            BluetoothGattCallback callback = appCallback;
            if (callback != null) callback.onMtuChanged(gatt, mtu, status);
        }
    };

    Connection(@NonNull Context context, @NonNull EasyBLE easyBle, @NonNull Device device) {
        this.easyBle = easyBle;
        this.device = device;
        device.state = ConnectionState.CONNECTING;
        easyBle.notifyConnectionState(device);
        BluetoothDevice origin = device.getDevice();
        gatt = Build.VERSION.SDK_INT >= 23
                ? origin.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
                : origin.connectGatt(context, false, gattCallback);
    }

    /** Receives every GATT event of this connection after the connection has handled it. */
    public void setBluetoothGattCallback(@Nullable BluetoothGattCallback callback) {
        appCallback = callback;
    }

    @NonNull
    Device getDevice() {
        return device;
    }

    public void disconnect() {
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            current.disconnect();
            current.close();
        }
        if (device.state != ConnectionState.DISCONNECTED) {
            device.state = ConnectionState.DISCONNECTED;
            easyBle.notifyConnectionState(device);
        }
        easyBle.removeConnection(this);
    }
}
