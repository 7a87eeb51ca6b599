/*
 * Shows a centered dialog that the user cannot cancel and that fades in and out, with 32 dp of
 * vertical padding; initView binds the inflated layout and starts a PAG animation loaded from the
 * app assets.
 */
package com.melranor.user.device.ui

import android.view.Gravity
import android.view.View
import com.melranor.user.R
import com.melranor.user.databinding.UserFactoryResetLoadingDialogBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.utils.dpIntToPxByDensity
import org.libpag.PAGFile

class FactoryResetLoadingDialog : ViaAbstractDialog() {

    override fun animationRes(): Int = com.melranor.viaui.R.style.via_dialog_anim_fade

    override fun isCancelableDialog(): Boolean = false

    override fun gravity(): Int = Gravity.CENTER

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: UserFactoryResetLoadingDialogBinding
    override fun layoutId(): Int = R.layout.user_factory_reset_loading_dialog

    override fun initView(view: View) {
        binding = UserFactoryResetLoadingDialogBinding.bind(view)
        binding.pagLoading.apply {
            composition = PAGFile.Load(binding.pagLoading.context.assets, "pag/reset_loading.pag")
            // In PAG a repeat count of 0 loops without end, so the animation plays until the
            // dialog is dismissed.
            setRepeatCount(0)
            play()
        }
    }

    override fun verticalPadding(): Int {
        // Converts 32 dp to pixels by screen density, e.g. 64 px at density 2.0.
        return 32.dpIntToPxByDensity()
    }
}
