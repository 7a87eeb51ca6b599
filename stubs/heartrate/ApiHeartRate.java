// Stand-in for the FitBleKit band SDK's API (com.belnolix.fitblekit, not served), under the readable name the
// app uses. The band is a device that isn't here: a connection attempt is reported as connecting and then
// as failed and disconnected, and reads and settings get no answer. The Bluetooth adapter's state is
// followed for real while the listener receiver is registered.
package heartrate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus;

/**
 * Unlike the band SDK, connectBluetooth never opens a link to the band. It reports connecting at
 * once, then posts the error and the disconnected state to the main looper, so both arrive only
 * after the call has returned, and isConnected stays false.
 */
public class ApiHeartRate {
    private final Context context;
    private final HeartRateApiCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean receiverRegistered;

    private final BroadcastReceiver adapterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                case BluetoothAdapter.STATE_ON:
                    callback.onConnectionStateChanged(FBKBleDeviceStatus.BleTurnOn, null);
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    callback.onConnectionStateChanged(FBKBleDeviceStatus.BleTurningOn, null);
                    break;
                case BluetoothAdapter.STATE_OFF:
                    callback.onConnectionStateChanged(FBKBleDeviceStatus.BleTurnOff, null);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    callback.onConnectionStateChanged(FBKBleDeviceStatus.BleTurningOff, null);
                    break;
                default:
                    break;
            }
        }
    };

    public ApiHeartRate(Context context, HeartRateApiCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    public void connectBluetooth(BluetoothDevice device) {
        callback.onConnectionStateChanged(FBKBleDeviceStatus.BleConnecting, null);
        handler.post(() -> {
            callback.onConnectionError("The band " + device.getAddress() + " does not answer", null);
            callback.onConnectionStateChanged(FBKBleDeviceStatus.BleDisconnected, null);
        });
    }

    public boolean isConnected() {
        return false;
    }

    public void disconnect() {
    }

    public void registerBleListenerReceiver() {
        if (!receiverRegistered) {
            context.registerReceiver(adapterReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receiverRegistered = true;
        }
    }

    public void unregisterBleListenerReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(adapterReceiver);
            receiverRegistered = false;
        }
    }

    public void readFirmwareVersion() {
    }

    public void readDeviceBatteryPower() {
    }

    public void setMaxHeartRate(int maxHeartRate) {
    }
}
