/*
 * Shows the found cast devices as a vertical list and turns taps into callbacks for the host. A
 * tap on a row that is not connecting or connected marks it CONNECTING, redraws it, and passes the
 * device to the selection handler. Each bind then draws the row's look from its state. When
 * mirroring is supported, a stop bar reports mirroring off and opens a confirm dialog. The dialog
 * then either stops the cast or reports mirroring on again. Handlers not yet registered are
 * skipped.
 */
package com.melranor.train.cast.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.extension.solidDivider as createItemDecoration
import com.melranor.base.extension.onClick
import com.melranor.base.extension.setupVertical as setup
import com.melranor.base.util.AppInfoUtils
import com.melranor.train.R
import com.melranor.train.cast.consts.MiracastPageState
import com.melranor.train.cast.manager.CastDevice
import com.melranor.train.cast.manager.DeviceState
import com.melranor.train.cast.manager.ViaCastManager
import com.melranor.train.databinding.TrainLayoutCastPageDeviceListBinding
import com.melranor.train.databinding.TrainRecyclerItemDeviceBinding
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import com.melranor.viaui.utils.dp
import com.melranor.viaui.utils.dpFloatToPx
import app.analytics.TrackUtil

/**
 * Device list page. Callers register handlers through setCallback with flags 100 to 103.
 */
class MiracastPageDeviceList : LinearLayoutCompat, MiracastPage {

    /**
     * Both short constructors chain to the three-argument one with null attrs and style 0, so
     * every creation path runs the same initializers.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * This is declared before init, so it is inflated into this view first and init can use its
     * views.
     */
    private val binding =
        TrainLayoutCastPageDeviceListBinding.inflate(LayoutInflater.from(context), this)

    private var adapter: BaseAdapter<CastDevice, BaseViewHolder>

    /**
     * Flag 100; receives the tapped CastDevice.
     */
    private var onDeviceSelected: ((Any?) -> Unit)? = null

    /**
     * Flag 101; called with null once the user confirms ending the cast.
     */
    private var onStopCast: ((Any?) -> Unit)? = null

    /**
     * Flag 102; receives false when the stop bar is tapped, and true if the user then chooses to
     * go on.
     */
    private var onMirrorChanged: ((Any?) -> Unit)? = null

    /**
     * Flag 103; called with null when the audio-only label of a connected row is tapped.
     */
    private var onStateViewClicked: ((Any?) -> Unit)? = null

    init {
        orientation = VERTICAL
        setPadding(0.dp, 15.dp, 0.dp, 0)

        adapter = createDeviceAdapter()
        binding.rvTvDevice.setup(
            adapter,
            context.createItemDecoration(0f.dpFloatToPx())
        )

        // Mirroring is reported off before the dialog appears. It is reported on again only on the
        // continue path. Choosing to end calls onStopCast instead.
        binding.llStopMirror.onClick {
            onMirrorChanged?.invoke(false)
            ViaDialog.create {
                // Precondition: this view must run under an AppCompatActivity context, otherwise
                // this cast throws.
                fragmentManager = (context as AppCompatActivity).supportFragmentManager
                cancelable = false
                title = "是否结束投屏"
                // ViaDialog's negative button reaches onDialogOpened (end), its positive one
                // onDialogCancelled (go on).
                positiveText = "继续投屏"
                negativeText = "结束"
                listener = (object : ViaDialogListener {
                    override fun onDialogOpened(dialog: ViaDialog) {
                        TrackUtil.trackEvent("c_finishScreen_243", "screenProjectionPage")
                        onStopCast?.invoke(null)
                        dialog.dismissDialog()
                    }

                    override fun onDialogCancelled(dialog: ViaDialog) {
                        dialog.dismissDialog()
                        onMirrorChanged?.invoke(true)
                    }

                    override fun onDialogClosed(dialog: ViaDialog) {
                    }
                })
            }
        }

        // Checked only once, at construction; if support becomes known later, the host has to call
        // showStopMirror itself.
        if (ViaCastManager.getInstance().isMirrorSupported) {
            showStopMirror()
        }
    }

    fun showStopMirror() {
        binding.llStopMirror.visibility = VISIBLE
    }

    /**
     * Each bind both draws a row and sets its click listener again, because rows are recycled
     * between devices.
     */
    private fun createDeviceAdapter(): BaseAdapter<CastDevice, BaseViewHolder> {
        val deviceAdapter =
            BaseAdapter<CastDevice, BaseViewHolder>(R.layout.train_recycler_item_device)
        deviceAdapter.callback = (object : BaseAdapter.ItemBinder<CastDevice> {
            override fun bind(holder: BaseViewHolder, item: CastDevice) {
                val itemBinding = TrainRecyclerItemDeviceBinding.bind(holder.itemView)
                itemBinding.tvName.text = item.deviceName
                // Binding changes the model. For example, a mirroring device whose state is FAIL
                // (2) is rewritten to SUCCESS (3) here and drawn as connected.
                if (item.isMirroring) {
                    item.state = DeviceState.SUCCESS.value
                }
                updateItemState(this@MiracastPageDeviceList, itemBinding, item)
                itemBinding.root.onClick {
                    // Taps on a row that is connecting (1) or connected (3) are ignored, so
                    // repeated taps cannot start selection twice. NORMAL, FAIL and a null state
                    // pass through.
                    if (item.state == DeviceState.CONNECTING.value || item.state == DeviceState.SUCCESS.value) return@onClick
                    // The state is set before the redraw so the row shows its connecting view at
                    // once. The look only changes again when state is rewritten and the row is
                    // rebound.
                    item.state = DeviceState.CONNECTING.value
                    // layoutPosition is read when the tap happens, not when the row was bound, so
                    // it follows the row's current place.
                    deviceAdapter.notifyItemChanged(holder.layoutPosition)
                    onDeviceSelected?.invoke(item)
                }
            }
        })
        return deviceAdapter
    }

    /**
     * Hides all five state views and clears the background first, so a recycled row keeps nothing
     * from the device it showed before. Then it shows at most one view for the state; a null or
     * unknown state leaves them all hidden.
     */
    private fun updateItemState(
        pageDeviceList: MiracastPageDeviceList,
        itemBinding: TrainRecyclerItemDeviceBinding,
        item: CastDevice
    ) {
        itemBinding.stateLbRecent.visibility = View.GONE
        itemBinding.stateLlConnecting.visibility = View.GONE
        itemBinding.stateTvFail.visibility = View.GONE
        itemBinding.stateLlSuccess.visibility = View.GONE
        itemBinding.stateLbAudio.visibility = View.GONE
        itemBinding.stateContainer.setBackgroundColor(Color.TRANSPARENT)
        when (item.state) {
            DeviceState.NORMAL.value -> {
                // An idle row gets the recent label only for the device that isLastCastDevice
                // matches.
                if (item.isLastCastDevice()) {
                    itemBinding.stateLbRecent.visibility = View.VISIBLE
                }
            }

            DeviceState.CONNECTING.value -> {
                itemBinding.stateLlConnecting.visibility = View.VISIBLE
            }

            DeviceState.FAIL.value -> {
                itemBinding.stateTvFail.visibility = View.VISIBLE
            }

            DeviceState.SUCCESS.value -> {
                // The full connected view appears when mirroring is available or the system is
                // older than Android Q. Otherwise the clickable audio-only label appears; for
                // example, on Android Q with mirroring unavailable.
                if (ViaCastManager.getInstance().isMirrorAvailable || !AppInfoUtils.isAndroidQOrLater()) {
                    itemBinding.stateLlSuccess.visibility = View.VISIBLE
                } else {
                    itemBinding.stateLbAudio.visibility = View.VISIBLE
                    itemBinding.stateLbAudio.onClick {
                        onStateViewClicked?.invoke(null)
                    }
                }
                // parseColor reads #AARRGGBB, so connected rows get a partly transparent tint with
                // alpha 0x66 out of 0xFF.
                itemBinding.stateContainer.setBackgroundColor(Color.parseColor("#668175FF"))
            }
        }
    }

    /**
     * A null flag or a flag outside 100..103 is ignored; registering the same flag again replaces
     * the earlier handler.
     */
    override fun setCallback(flag: Int?, callBack: (Any?) -> Unit) {
        if (flag == 100) {
            onDeviceSelected = callBack
        }
        if (flag == 101) {
            onStopCast = callBack
        }
        if (flag == 102) {
            onMirrorChanged = callBack
        }
        if (flag == 103) {
            onStateViewClicked = callBack
        }
    }

    /**
     * Does nothing here; of these pages, only the help page stores this state.
     */
    fun setLastState(state: MiracastPageState?) {
    }

    /**
     * Always DEVICE_LIST, whatever rows are shown.
     */
    fun getSate(): MiracastPageState {
        return MiracastPageState.DEVICE_LIST
    }
}
