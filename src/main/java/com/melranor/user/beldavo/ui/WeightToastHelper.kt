/*
 * Builds a centred toast with a custom layout that shows how much the measurement changed since
 * the last record. The sign of the difference picks the icon, the message and the colour.
 */
package com.melranor.user.beldavo.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.melranor.base.extension.choose
import com.melranor.viaui.utils.resolveColor as getResColor
import com.melranor.user.R
import com.melranor.user.databinding.UserLayoutWeightToastyBinding
import kotlin.math.abs

@StabilityInferred(parameters = 0)
object WeightToastHelper {
    fun makeWeightToast(context: Context, diff: Double): Toast {
        // Only the magnitude is shown, with two decimals; for example, -1.234 becomes "1.23", and
        // the sign is conveyed by the icon and message.
        val diffStr = String.format("%.2f", abs(diff))

        // Created with empty text only to get a Toast instance; its view is replaced by the
        // inflated layout below.
        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)

        val binding = UserLayoutWeightToastyBinding
            .inflate(LayoutInflater.from(context))

        binding.icon.setImageResource(
            (diff > 0).choose(
                R.drawable.user_icon_weight_fat_emoji,
                R.drawable.user_icon_weight_thin_emoji
            )
        )
        // A diff of exactly 0 falls into the "thinner" branch, because each choice tests diff > 0.
        binding.text.setText((diff > 0).choose("比上次胖了", "比上次瘦了"))

        binding.differenceText.text = "$diffStr" + "cm"
        binding.differenceText.setTextColor(
            context.getResColor(
                (diff > 0).choose(
                    R.color.color_E55349,
                    R.color.color_3DC78D
                )
            )
        )

        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = binding.root
        return toast
    }
}
