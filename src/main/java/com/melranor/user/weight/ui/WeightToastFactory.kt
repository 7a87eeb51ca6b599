/*
 * Builds a centered custom Toast that shows how a new weight compares with the previous one. The
 * sign of difference picks the icon, the caption and the color of the amount, and the amount
 * itself is shown as an absolute value in kg. The empty text given to makeText is replaced by the
 * inflated layout.
 */
package com.melranor.user.weight.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.melranor.base.extension.choose
import com.melranor.viaui.utils.resolveColor as getColorCompat
import com.melranor.user.R
import com.melranor.user.databinding.UserLayoutWeightToastyBinding
import kotlin.math.abs

object WeightToastFactory {
    fun createWeightToast(context: Context, difference: Double): Toast {
        // 使用 Toast.makeText 并设置适当的 duration
        val toast = Toast.makeText(
            context,
            "",
            Toast.LENGTH_SHORT
        )
        // 使用 inflate 来设置自定义视图
        val binding = UserLayoutWeightToastyBinding.inflate(LayoutInflater.from(context))
        // 设置 ToastView 的 View 内容
        binding.icon.setImageResource(
            (difference > 0).choose(
                R.drawable.user_icon_weight_fat_emoji,
                R.drawable.user_icon_weight_thin_emoji,
            )
        )
        // Zero is not greater than 0, so it takes the same second branch as a loss.
        binding.text.text = (difference > 0).choose("比上次胖了", "比上次瘦了")
        // A difference of -1.5 shows the second icon and caption with "1.5kg", since the sign is
        // carried only by those choices.
        binding.differenceText.text = "${abs(difference)}kg"
        binding.differenceText.setTextColor(
            context.getColorCompat(
                (difference > 0).choose(
                    R.color.color_E55349,
                    R.color.color_3DC78D
                )
            )
        )
        // 设置 Toast 居中的位置
        toast.setGravity(Gravity.CENTER, 0, 0)
        // 设置 Toast 的视图
        toast.view = binding.root
        return toast
    }

}
