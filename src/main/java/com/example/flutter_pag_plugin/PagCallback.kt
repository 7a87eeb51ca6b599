/*
 * Callback for PAG data delivery: received bytes with their size, format and a total, plus integer
 * status updates, each tagged with an id.
 */
package com.example.flutter_pag_plugin

interface PagCallback {
    fun onDataReceived(id: String, bytes: ByteArray, fileSize: Long, format: String, total: Int)
    fun onStatus(id: String, status: Int)
}
