/*
 * Binds each DeviceWrapper in a BaseQuickAdapter list to a row that shows the device name and a
 * colored connection-status label. The adapter reads the wrapper's device name and BleStatus only
 * when a row is bound, so a status change appears only after the list is told to rebind that item.
 */
package com.melranor.train.course.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.bledevice.BleStatus
import com.melranor.train.R
import com.melranor.train.view.DeviceWrapper

class BluetoothConnectAdapter(layoutResId: Int, data: MutableList<DeviceWrapper>) :
    BaseQuickAdapter<DeviceWrapper, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: DeviceWrapper) {
        holder.setText(R.id.item_device_name, item.device.name)
        val statusView = holder.getView<TextView>(R.id.item_connection_info)
        // A status that matches none of the branches below falls to the empty branch, which leaves
        // the label's text and color as they already were.
        when (item.status) {
            BleStatus.UN_CONNECTED -> {
                statusView.text = "未连接"
                statusView.setTextColor(Color.parseColor("#7F7B99"))
            }
            BleStatus.CONNECTING -> {
                statusView.text = "连接中..."
                statusView.setTextColor(Color.parseColor("#7F7B99"))
            }
            BleStatus.CONNECT_FAILED -> {
                statusView.text = "连接失败"
                statusView.setTextColor(Color.parseColor("#FF6670"))
            }
            BleStatus.CONNECTED -> {
                statusView.text = "已连接"
                statusView.setTextColor(Color.parseColor("#316CF5"))
            }
            else -> {}
        }
    }
}
