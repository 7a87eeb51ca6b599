/*
 * Shows the blood-fat description layout as a dialog whose height is 60% of the screen. A close
 * icon dismisses it. initView binds the inflated view and wires that click.
 */
package com.melranor.user.bloodfat.ui

import android.view.View
import com.melranor.base.extension.onSafeClick as singleClick
import com.melranor.base.util.ScreenUtils
import com.melranor.user.R
import com.melranor.user.databinding.UserDialogBloodFatDescBinding
import com.melranor.viaui.dialog.ViaAbstractDialog

class BloodFatDescDialog : ViaAbstractDialog() {

    private lateinit var binding: UserDialogBloodFatDescBinding

    override fun layoutId() = R.layout.user_dialog_blood_fat_desc

    override fun windowHeight(): Int {
        // The result is truncated by toInt, so a 2001-pixel screen gives 1200 rather than 1200.6.
        val hight = ScreenUtils.getScreenHeight(requireContext())
        return (hight * 0.6).toInt()
    }

    override fun initView(view: View) {
        // binding is lateinit and only assigned here, so reading it before initView runs throws.
        binding = UserDialogBloodFatDescBinding.bind(view)
        binding.ivClose.singleClick {
            this.dismissDialog()
        }
    }

    companion object

}
