/*
 * Shows a tip page when the network is unavailable for casting. It has a button that reports back
 * through the single stored callback. The tip text is recomputed from NetworkStatus at
 * construction, on attach and each time the view becomes shown. When Wi-Fi is on, it falls back to
 * the layout's own text. A button tap records an analytics event, then invokes the callback with
 * null.
 */
package com.melranor.train.cast.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.TrackUtil
import com.melranor.base.extension.onClick
import com.melranor.base.util.NetworkStatus
import com.melranor.train.cast.consts.MiracastPageState
import com.melranor.train.databinding.TrainLayoutCastPageWifiSetBinding

/**
 * 网络未打开,提示页面的ui
 */
@SuppressLint("SetTextI18n")
class MiracastPageNetSet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), MiracastPage {

    private var callBack: ((Any?) -> Unit)? = null

    private val binding: TrainLayoutCastPageWifiSetBinding =
        TrainLayoutCastPageWifiSetBinding.inflate(LayoutInflater.from(context), this)

    // The layout's own tip, put back when a refresh finds Wi-Fi again.
    private val defaultTip: CharSequence = binding.tvNetTips.text

    fun getSate(): MiracastPageState {
        return MiracastPageState.WIFI_SET
    }

    fun setLastState(state: MiracastPageState){

    }

    /**
     * The id is not kept: each call overwrites the one callback, so the latest caller wins.
     */
    override fun setCallback(integer: Int?, callBack: (Any?) -> Unit) {
        this.callBack = callBack
    }

    init {

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Until setCallback has run, callBack is null and a tap only records the event.
        binding.btnWifiSet.onClick {
            TrackUtil.trackEvent("c_SetupNetwork_242", "screenProjectionPage")
            callBack?.invoke(null)
        }

        // The tip is set at construction and refreshed whenever the page is shown, so it shows the
        // current network state.
        updateNetworkTip()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateNetworkTip()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown is true only when this view and every ancestor are visible and attached, so a
        // hidden page skips the refresh.
        if (isShown) updateNetworkTip()
    }


    /**
     * When connected over Wi-Fi, the layout's default text is shown.
     */
    private fun updateNetworkTip() {
        Log.i("MiracastPageNetSet", "net: ${NetworkStatus.isNetworkConnected()}, wifi: ${NetworkStatus.isWifiEnabled()}")
        // The checks run in order: no connection gives the offline tip; connected with Wi-Fi off
        // gives the mobile tip; connected with Wi-Fi on restores the default.
        if (!NetworkStatus.isNetworkConnected()) { //无网络
            binding.tvNetTips.text = "当前网络未连接，请确认您的手机设备和电视连接同一个Wi-Fi"
        } else if (!NetworkStatus.isWifiEnabled()) {//移动网络
            binding.tvNetTips.text = "当前为移动网络，请确认您的手机设备和电视连接同一个Wi-Fi"
        } else {
            binding.tvNetTips.text = defaultTip
        }
    }
}
