/*
 * Wraps a BluetoothDevice with a mutable name, address, rssi, connection state, raw advertisement
 * bytes and, on API 21 and above, the ScanResult. Devices sort by signal strength and are equal by
 * address alone, which keeps equals and hashCode consistent for use in sets and maps. It can be
 * sent through a Parcel: writeToParcel, and the Parcel constructor with readFromParcel, must
 * handle the fields in the same order and under the same API checks.
 */
package cn.wandersnail.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

public class Device implements Comparable<Device>, Cloneable, Parcelable {
    private final BluetoothDevice originDevice;
    String name = "";
    String address = "";
    /**
     * Starts at -120 until setRssi or readFromParcel stores a reading.
     */
    int rssi = -120;
    ConnectionState state = ConnectionState.DISCONNECTED;
    @Nullable
    byte[] rawData;
    @Nullable
    @RequiresApi(21)
    ScanResult scanResult;

    /**
     * Copies name and address once at construction, turning a null platform name into an empty
     * string; later changes go through setName and setRssi.
     */
    public Device(@NonNull BluetoothDevice originDevice) {
        this.originDevice = originDevice;
        this.name = originDevice.getName() != null ? originDevice.getName() : "";
        this.address = originDevice.getAddress();
    }

    @Override
    public int compareTo(@NonNull Device other) {
        // An rssi of 0 on only one of the devices sorts it first. Otherwise a stronger signal sorts first, so
        // -40 comes before -70, and equal rssi falls back to name order.
        if (rssi == 0 && other.rssi != 0) {
            return -1;
        }
        if (other.rssi == 0 && rssi != 0) {
            return 1;
        }
        int result = Integer.compare(other.rssi, rssi);
        if (result == 0) {
            return name.compareTo(other.name);
        }
        return result;
    }

    /**
     * 获取设备的mac地址
     *
     * @return 设备的mac地址
     */
    @NonNull
    public String getAddress() {
        return address;
    }

    /**
     * 获取设备的名字
     *
     * @return 设备的名字
     */
    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public  BluetoothDevice getDevice() {
        return originDevice;
    }

    /**
     * 获取接收信号强度
     *
     * @return 接收信号强度
     */
    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Device)) {
            return false;
        }
        // Compares only addresses, matching hashCode, so a copy with a different rssi or name
        // still counts as the same device.
        return address.equals(((Device) o).address);
    }

    /**
     * 搜索到的设备是否可连接，只有API 26以上并且有扫描结果时才有效
     *
     * @return API 小于26或没有扫描结果时返回null
     */
    @Nullable
    public Boolean isConnectable() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (scanResult != null && Build.VERSION.SDK_INT >= 26) {
                return scanResult.isConnectable();
            }
        }
        return null;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @NonNull
    @Override
    public String toString() {
        return "Device{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order: the device first, then the ScanResult only on API 21
        // and above, and the reader applies the same API check.
        dest.writeParcelable(originDevice, flags);
        if (Build.VERSION.SDK_INT >= 21) {
            dest.writeParcelable(scanResult, flags);
        }
        // Writes the array length ahead of the bytes so the reader can allocate an array of
        // matching size before calling readByteArray.
        if (rawData != null) {
            dest.writeInt(rawData.length);
            dest.writeByteArray(rawData);
        } else {
            dest.writeInt(-1);
        }
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(rssi);
        // The connection state is stored by its enum constant name and restored with valueOf.
        for (ConnectionState cs : ConnectionState.values()) {
            if (cs == state) {
                dest.writeString(cs.name());
                break;
            }
        }
    }

    /**
     * Reads the BluetoothDevice here because originDevice is final, then reads the remaining
     * fields in write order.
     */
    protected Device(Parcel in) {
        originDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        if (Build.VERSION.SDK_INT >= 21) {
            scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        }
        // -1 marks a missing array; an empty array is still written by writeByteArray
        int byteArrSize = in.readInt();
        if (byteArrSize >= 0) {
            rawData = new byte[byteArrSize];
            in.readByteArray(rawData);
        }
        String tmpName = in.readString();
        name = tmpName == null ? "" : tmpName;
        String tmpAddress = in.readString();
        // A missing address fails fast with NullPointerException, since address must stay non-null
        // for equals and hashCode.
        Objects.requireNonNull(tmpAddress);
        address = tmpAddress;
        rssi = in.readInt();
        state = ConnectionState.valueOf(in.readString());
    }

    /**
     * Rebuilds devices through the Parcel constructor, as Parcelable requires a public static
     * CREATOR field.
     */
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
