/*
 * Fills a debug info page with build values from DeviceInfo and stored values from KvStore and
 * BleDeviceManager, then lets two rows copy the session id or the user id to the clipboard. Every
 * text is set once in initialize, so the shown values do not refresh while the fragment stays up.
 */
package com.melranor.patient.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import toast.ToastUtil
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.fragment.BaseFragment
import com.melranor.base.util.AppContext
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.patient.databinding.FragmentDebugInfoBinding

class DebugInfoFragment : BaseFragment<FragmentDebugInfoBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = DebugInfoFragment().apply {
            // Passes an empty Bundle; nothing in this fragment reads arguments.
            arguments = Bundle()
        }
    }

    override fun getViewBinding(): FragmentDebugInfoBinding =
        FragmentDebugInfoBinding.inflate(layoutInflater)

    override fun initialize() {
        super.initialize()
        mBinding.seventhText.text = "版本  ：${DeviceInfo.buildType}"
        mBinding.fourthText.text = "打包时间：${DeviceInfo.channel}"
        mBinding.thirdText.text = "当前分支: " + DeviceInfo.flavor
        // Reads the connected_device_debug key and passes 未连接 as the default to trimOrDefault.
        mBinding.firstText.text = "当前连接设备：  " + KvStore.instance.getString(
            "connected_device_debug"
        )
            .trimOrDefault("未连接")
        mBinding.secondText.text =
            "当前固件版本：" + BleDeviceManager.getMacAddress()


        mBinding.eighthText.text =
            "当前SessionId：${KvStore.instance.getString("wechat_session_id")}"
        // 0 is the default handed to getLong for a missing user_id, so an unset user shows as 0.
        mBinding.ninthText.text =
            "当前UserId：${KvStore.instance.getLong("user_id", 0)}"
        // Each click reads the store again, so it copies what is stored at click time, not the
        // text set above.
        mBinding.fifthText.setOnClickListener {
            copyToClipboard(
                KvStore.instance.getString(
                    "wechat_session_id"
                )
            )
        }
        mBinding.sixthText.setOnClickListener {
            copyToClipboard(
                KvStore.instance.getLong(
                    "user_id", 0
                ).toString()
            )
        }
    }

    /**
     * Replaces the primary clip with a plain-text clip labelled Label, then confirms with a toast.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", text)
        clipboard.setPrimaryClip(clip)
        ToastUtil.makeText(AppContext.getContext(), "已复制到剪切板").show()
    }
}
