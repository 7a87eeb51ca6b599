/*
 * Lets the user pick one of three quality levels (0, 1 or 2) in a dialog. Callers open it through
 * DialogLauncher.show, configuring a Builder with a lambda that sets the fragment manager, the
 * starting quality and a listener. initView marks the starting choice without reporting it, and
 * removes the 1080p row when measured network quality falls below the bandwidth that level
 * requires. Tapping an unselected row moves the check to it, reports the new index to the listener
 * and closes the dialog.
 */
package com.melranor.user.setting.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import com.melranor.base.extension.onClick
import com.melranor.user.R
import com.melranor.user.databinding.UserDialogVideoDefinitionBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.videoplayer.quality.Quality
import quality.QualityRule
import util.NetworkUtils

class VideoDefinitionDialog: ViaAbstractDialog() {
    interface QualityListener {
        fun onQualitySelected(quality: Int)
    }

    class Builder {
        lateinit var fm: FragmentManager
        // 0 = 480p, 1 = 720p, 2 = 1080p
        var quality: Int = 1
        var listener: QualityListener? = null

        companion object BuilderFactory {
            fun create() = Builder()
        }
    }

    companion object DialogLauncher {
        fun show(builder: Builder.() -> Unit) {
            val builderObj = Builder.create()
            // The lambda must assign fm, because showDialog reads it below and an unset lateinit
            // property throws.
            builder.invoke(builderObj)
            val videoDefinition = VideoDefinitionDialog()
            // Must come before the dialog shows its view, since initView reads builder.quality and
            // builder.listener through this lateinit field.
            videoDefinition.setBuilder(builderObj)
            videoDefinition.showDialog(builderObj.fm)
        }
    }

    private lateinit var binding: UserDialogVideoDefinitionBinding
    private lateinit var builder: Builder

    override fun layoutId() = R.layout.user_dialog_video_definition

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    override fun initView(view: View) {
        binding = UserDialogVideoDefinitionBinding.bind(view)
        // The check boxes ignore taps, so only the row handlers below change them, always through
        // selectQuality.
        binding.cb480p.isClickable = false
        binding.cb720p.isClickable = false
        binding.cb1080p.isClickable = false
        // With notify false, the starting choice is shown without calling the listener or
        // dismissing.
        selectQuality(builder.quality, false)
        val networkType = NetworkUtils.getNetworkQuality(view.context)
        // Hide the 1080p option when the device cannot handle it
        if (networkType < QualityRule.requiredBandwidth(Quality.Quality1080)) {
            binding.rl1080p.visibility = View.GONE
        }
        binding.rl480p.onClick {
            // A tap on the row that is already checked does nothing, so the listener never hears
            // an unchanged value and the dialog stays open.
            if (!binding.cb480p.isChecked) {
                selectQuality(0, true)
            }
        }
        binding.rl720p.onClick {
            if (!binding.cb720p.isChecked) {
                selectQuality(1, true)
            }
        }
        binding.rl1080p.onClick {
            if (!binding.cb1080p.isChecked) {
                selectQuality(2, true)
            }
        }
    }

    /**
     * At most one box ends up checked: quality 2 checks only 1080p, and a value outside 0 to 2
     * clears all three.
     */
    private fun selectQuality(quality: Int, notify: Boolean) {
        binding.cb480p.isChecked = quality == 0
        binding.cb720p.isChecked = quality == 1
        binding.cb1080p.isChecked = quality == 2
        if (notify) {
            builder.listener?.onQualitySelected(quality)
            dismiss()
        }
    }
}
