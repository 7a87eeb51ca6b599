/*
 * Renders a QR code image inside a blue panel. setQrString turns a string into a fixed 65 dp
 * square bitmap and places it in the bound image view.
 */
package com.melranor.train.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.melranor.train.databinding.ViaLayoutDoctorCodeBinding
import com.melranor.viaui.utils.ImageSaver
import com.melranor.viaui.utils.ViaSizeUtils

class ViaDoctorCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViaLayoutDoctorCodeBinding

    init {
        // Passing this as parent attaches the inflated layout directly to this view.
        binding =
            ViaLayoutDoctorCodeBinding.inflate(LayoutInflater.from(getContext()), this)
        setBackgroundColor(Color.parseColor("#316CF5"))
    }

    fun setQrString(content: String) {
        // An empty string falls back to a fixed default address, so a QR code is always drawn.
        val contentArgs: String = if (content.isEmpty()) {
            "https://code.example/"
        } else {
            content
        }
        val bitmap: Bitmap = ImageSaver.createQrCode(
            contentArgs,
            ViaSizeUtils.dpIntToPx(65),
            ViaSizeUtils.dpIntToPx(65), "0"
        )
        binding.qrCode.setImageBitmap(bitmap)
    }

}
