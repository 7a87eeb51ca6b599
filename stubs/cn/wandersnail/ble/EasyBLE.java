// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): the app's entry to Bluetooth LE. It holds the
// scan configuration, scans through Android's BluetoothLeScanner (LeScanner) and connects with
// BluetoothDevice.connectGatt (Connection).
package cn.wandersnail.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wandersnail.ble.callback.ScanListener;

/**
 * Keeps one shared instance holding the scan configuration, the listeners and the open connections
 * keyed by device address. initialize must run first: until then startScan does nothing and
 * connect returns null. When the adapter turns off, the scan stops and every connection is
 * disconnected before the listeners and observers hear of it; release undoes initialize.
 */
public class EasyBLE {
    private static volatile EasyBLE instance;

    final ScanConfiguration scanConfiguration;
    final Logger logger = new Logger();
    final List<ScanListener> scanListeners = new CopyOnWriteArrayList<>();
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    @Nullable
    private Application application;
    @Nullable
    private BluetoothAdapter bluetoothAdapter;
    @Nullable
    private AbstractScanner scanner;

    private final BroadcastReceiver adapterStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                stopScan();
                for (Connection connection : connections.values()) {
                    connection.disconnect();
                }
            }
            for (ScanListener listener : scanListeners) {
                if (state == BluetoothAdapter.STATE_ON) {
                    listener.onBluetoothOn();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothOff();
                }
            }
            for (EventObserver observer : observers) {
                observer.onBluetoothAdapterStateChanged(state);
            }
        }
    };

    private EasyBLE(Builder builder) {
        scanConfiguration = builder.scanConfiguration != null ? builder.scanConfiguration : new ScanConfiguration();
    }

    /** The instance the builder made, or one with the default configuration. */
    @NonNull
    public static EasyBLE getInstance() {
        if (instance == null) {
            synchronized (EasyBLE.class) {
                if (instance == null) {
                    instance = new EasyBLE(new Builder());
                }
            }
        }
        return instance;
    }

    @NonNull
    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private ScanConfiguration scanConfiguration;

        public Builder setScanConfiguration(@NonNull ScanConfiguration scanConfiguration) {
            this.scanConfiguration = scanConfiguration;
            return this;
        }

        /** Makes the single instance; once it exists, it is returned as it is. */
        @NonNull
        public EasyBLE build() {
            synchronized (EasyBLE.class) {
                if (instance == null) {
                    instance = new EasyBLE(this);
                }
                return instance;
            }
        }
    }

    /** Takes the adapter and follows its state; a second call while initialized does nothing. */
    public synchronized void initialize(@NonNull Application application) {
        if (this.application != null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager != null ? manager.getAdapter() : null;
        this.application = application;
        application.registerReceiver(adapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void setLogEnabled(boolean enabled) {
        logger.enabled = enabled;
    }

    public boolean isBluetoothOn() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @Nullable
    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public void addScanListener(@NonNull ScanListener listener) {
        if (!scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
    }

    /** Scans for the configured period; the scan listeners hear of it. Needs initialize first. */
    public void startScan() {
        Application app = application;
        BluetoothAdapter adapter = bluetoothAdapter;
        if (app == null || adapter == null) {
            return;
        }
        if (scanner == null) {
            scanner = Build.VERSION.SDK_INT >= 21 ? new LeScanner(this, adapter) : new LegacyScanner(this, adapter);
        }
        scanner.startScan(app);
    }

    public void stopScan() {
        if (scanner != null) {
            scanner.stopScan(false);
        }
    }

    public void registerObserver(@NonNull EventObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** Opens a GATT connection to the device, closing an earlier one to the same address; null before initialize. */
    @Nullable
    public Connection connect(@NonNull Device device) {
        Application app = application;
        if (app == null || bluetoothAdapter == null) {
            return null;
        }
        Connection old = connections.remove(device.getAddress());
        if (old != null) {
            old.disconnect();
        }
        Connection connection = new Connection(app, this, device);
        connections.put(device.getAddress(), connection);
        return connection;
    }

    void notifyConnectionState(@NonNull Device device) {
        for (EventObserver observer : observers) {
            observer.onConnectionStateChanged(device);
        }
    }

    void removeConnection(@NonNull Connection connection) {
        connections.remove(connection.getDevice().getAddress(), connection);
    }

    /** Disconnects all, stops following the adapter and forgets listeners; initialize may run again. */
    public synchronized void release() {
        if (scanner != null) {
            scanner.stopScan(true);
            scanner = null;
        }
        for (Connection connection : connections.values()) {
            connection.disconnect();
        }
        connections.clear();
        if (application != null) {
            application.unregisterReceiver(adapterStateReceiver);
            application = null;
        }
        scanListeners.clear();
        observers.clear();
    }
}
