/*
 * Shows a centred tips dialog with a title and an example image, both configured through a
 * Builder. show runs the caller's lambda on a fresh Builder, passes it to a new dialog through
 * setBuilder and shows the dialog on the Builder's fm. Later, initView binds the close button and
 * copies the title and image from that Builder.
 */
package com.melranor.user.bodyrecord.ui

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melranor.base.util.dp2px
import com.melranor.base.extension.onSafeClick as setOnSingleClickListener
import com.melranor.user.R
import com.melranor.user.databinding.UserDialogBodyPhotoTipsBinding
import com.melranor.viaui.dialog.ViaAbstractDialog

class BodyPhotoTipsDialog : ViaAbstractDialog() {

    private var binding: UserDialogBodyPhotoTipsBinding? = null

    override fun horizontalPadding(): Int {
        return requireContext().dp2px(32.0F)
    }

    override fun themeResId(): Int {
        return R.style.anim_fade
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun layoutId(): Int {
        return R.layout.user_dialog_body_photo_tips
    }

    /**
     * Must be set before initView runs. If it is null, the title is empty and the image falls back
     * to resource 0.
     */
    private var builder: Builder? = null

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    override fun initView(view: View) {
        binding = UserDialogBodyPhotoTipsBinding.bind(view)
        binding?.ivTipsClose?.setOnSingleClickListener {
            dismissDialog()
        }

        binding?.tvBodyPhotoTitle?.text = builder?.title ?: ""
        // A non-empty imageUrl takes precedence over imageRes. If neither is set, resource 0 is
        // applied.
        if (!builder?.imageUrl.isNullOrEmpty()) {
            binding?.ivBodyPhoto?.setUrl(builder?.imageUrl ?: "")
        } else {
            binding?.ivBodyPhoto?.setImageResource(builder?.imageRes ?: 0)
        }
    }

    companion object {
        /**
         * The lambda must assign fm, since fm is lateinit and dialog.showDialog(b.fm) throws if it was
         * never set.
         */
        fun show(builder: (Builder.() -> Unit)) {
            val b = Builder.create()
            builder.invoke(b)

            val dialog = BodyPhotoTipsDialog()
            dialog.setBuilder(b)
            dialog.showDialog(b.fm)
        }
    }

    class Builder {
        /**
         * By default there is no image resource, an empty URL and a preset title, so callers set
         * only what differs.
         */
        var imageRes: Int = 0
        var imageUrl: String = ""
        var title: String = "侧面示例图"
        lateinit var fm: FragmentManager

        companion object {
            fun create(): Builder {
                return Builder()
            }
        }
    }
}
