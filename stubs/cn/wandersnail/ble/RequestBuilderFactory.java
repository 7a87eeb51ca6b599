// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): the factory of queued GATT requests. The
// app creates one but sends its packets through the BluetoothGatt its callbacks receive, so it holds no
// request builders.
package cn.wandersnail.ble;

public class RequestBuilderFactory {
}
