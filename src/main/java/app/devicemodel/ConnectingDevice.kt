/*
 * Mutable record that pairs a device address with a pos and a status integer.
 */
package app.devicemodel

data class ConnectingDevice(var address: String, var pos: Int, var status: Int) {

}
