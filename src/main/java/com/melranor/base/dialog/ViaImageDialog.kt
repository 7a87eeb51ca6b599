/*
 * Shows a centered dialog with an image and, when a title is given, a title, a content text and a
 * positive button. `show` builds a `Builder`, runs the caller's lambda on it, hands it to a new
 * dialog and shows it through the builder's `fm`. `initView` then reads that builder to fill the
 * texts, choose between the image-only layout and the image-with-text layout, load the image and
 * wire the clicks. In the text layout the image may be loaded up to three times; each later
 * request into the same view replaces the earlier one.
 */
package com.melranor.base.dialog

import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.resource.bitmap.l_2
import com.bumptech.glide.request.RequestOptions
import com.melranor.base.R
import com.melranor.base.databinding.ViaLayoutImageDialogBinding
import com.melranor.base.extension.doOnClick
import com.melranor.base.extension.dp2px
import com.melranor.image.ImageLoader
import com.melranor.image.glideRequestBuilder
import com.melranor.image.transformations.RoundedCornersTransformation

class ViaImageDialog : AbstractDialog() {

    companion object {

        /**
         * The lambda must assign `fm`, because reading an unassigned lateinit property in
         * `showDialog(dialogBuilder.fm)` throws.
         */
        fun show(builder: Builder.()-> Unit) {
            val dialogBuilder = Builder.build()
            dialogBuilder.builder()

            val dialog = ViaImageDialog()
            // This must happen before the dialog is shown, since `initView` dismisses a dialog
            // whose builder was never set.
            dialog.setBuilder(dialogBuilder)
            dialog.showDialog(dialogBuilder.fm)
        }
    }

    class Builder {

        companion object {
            fun build(): Builder {
                return Builder()
            }
        }

        var clickListener: IImageDialogClickListener? = null
        lateinit var fm: FragmentManager

        /**
         * Used only when `imageUrl` is empty.
         */
        @DrawableRes
        var imageSrc: Int = 0
        /**
         * Has an effect only when `title` is not empty; false shrinks the image to a 120dp square.
         */
        var imageBig = true
        var imageUrl = ""
        var title = ""    // 字段可空，则弹窗图片占满，否则上半图片下半是标题和内容
        var content = ""
        var positiveText = ""
    }

    private lateinit var binding: ViaLayoutImageDialogBinding
    private lateinit var builder: Builder

    override fun initView(view: View) {
        // Without a builder there is nothing to display, so the dialog closes itself.
        if (!::builder.isInitialized) {
            dismissDialog()
            return
        }
        binding = ViaLayoutImageDialogBinding.bind(view)

        binding.tvTitle.text = builder.title
        binding.tvContent.text = builder.content
        binding.btnPositive.text = builder.positiveText

        // First load, with 12dp rounding on all corners; the image-only layout keeps this result.
        loadImg(12f)

        val layoutParams = binding.image.layoutParams as ConstraintLayout.LayoutParams
        // For example, with an empty title the image gets a 309dp height, the text and button are
        // hidden, and the close button is shown.
        if (builder.title.isEmpty()) {
            setTitleVisible(false)
            layoutParams.height = dp2px(requireContext(), 309f)
            binding.image.layoutParams = layoutParams
        } else {
            setTitleVisible(true)
            // Rounds only the top corners, so the image edge meets the text below it.
            if (builder.imageUrl.isNotEmpty()) {
                val imageUrl = builder.imageUrl
                val options = RequestOptions().transform(
                    l_2(),
                    RoundedCornersTransformation(
                        dp2px(requireContext(), 12f),
                        0,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                )
                // An empty url falls back to resource 0
                ImageLoader.with(binding.image.context)
                    .load(if (imageUrl.isEmpty()) 0 else imageUrl)
                    .apply(options)
                    .thumbnail(glideRequestBuilder(binding.image.context, options, null))
                    .into(binding.image)
            } else {
                val imageSrc: Any = builder.imageSrc
                val options = RequestOptions().transform(
                    l_2(),
                    RoundedCornersTransformation(
                        dp2px(requireContext(), 12f),
                        0,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                )
                ImageLoader.with(binding.image.context)
                    .load(imageSrc)
                    .apply(options)
                    .thumbnail(glideRequestBuilder(binding.image.context, options, null))
                    .into(binding.image)
            }

            // With the small image, the view becomes 120dp square with a 30dp top margin. It is
            // reloaded with 9dp rounding on all corners, replacing the top-only request.
            if (!builder.imageBig) {
                layoutParams.width = dp2px(requireContext(), 120f)
                layoutParams.height = dp2px(requireContext(), 120f)
                layoutParams.topMargin = dp2px(requireContext(), 30f)
                binding.image.layoutParams = layoutParams

                loadImg(9f)
            }
        }

        // The handlers only pass this dialog to the listener, so with no listener the clicks do
        // nothing, and closing is left to the listener.
        binding.image.doOnClick {
            builder.clickListener?.imageClick(this)
        }
        binding.btnPositive.doOnClick {
            builder.clickListener?.btnClick(this)
        }
        binding.close.doOnClick {
            builder.clickListener?.close(this)
        }
    }

    /**
     * Builds a request with the given radius on every corner, preferring `imageUrl` over
     * `imageSrc` whenever the URL is not empty.
     */
    private fun loadImg(radius: Float) {
        val options = RequestOptions().transform(
            l_2(),
            RoundedCornersTransformation(
                dp2px(requireContext(), radius),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        val context = binding.image.context
        val request = if (builder.imageUrl.isNotEmpty()) {
            ImageLoader.with(context).load(builder.imageUrl)
        } else {
            ImageLoader.with(context).load(builder.imageSrc)
        }
        request.apply(options)
            .thumbnail(glideRequestBuilder(context, options, null))
            .into(binding.image)
    }

    private fun setTitleVisible(visible: Boolean) {
        binding.tvTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvContent.visibility = if (visible) View.VISIBLE else View.GONE
        binding.btnPositive.visibility = if (visible) View.VISIBLE else View.GONE

        // The close button is shown exactly when the text section is hidden.
        binding.close.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    override fun layoutId() = R.layout.via_layout_image_dialog

    /**
     * Leaves 32dp on each side of the dialog.
     */
    override fun dialogHorizontalMargin() = dp2px(requireContext(), 32f)

    override fun dialogGravity() = Gravity.CENTER

    override fun dialogAnim() = R.style.anim_fade
}
