// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): the connection states a Device carries.
package cn.wandersnail.ble;

public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED
}
