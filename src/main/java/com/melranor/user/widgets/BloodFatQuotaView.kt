/*
 * Shows the same label, value and unit as the item view, plus an arrow for the trend of the value.
 * The attributes are read once in init, the binding is inflated and added as the only child, and
 * then the setters fill in the views. setQuotaValue and setQuotaTendency keep the stored field and
 * the view in step.
 */
package com.melranor.user.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.melranor.viaui.utils.getDrawableCompat
import com.melranor.base.extension.trimOrDefault
import com.melranor.user.R
import com.melranor.user.databinding.UserLayoutBloodFatQuotaBinding

class BloodFatQuotaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding: UserLayoutBloodFatQuotaBinding

    private var quotaText: String = ""
    private var quotaUnit: String = ""
    private var quotaValue: String = ""
    private var quotaTendency: Int = 0

    init {
        val styleAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.BloodFatQuotaView)

        quotaText = styleAttrs.getString(R.styleable.BloodFatQuotaView_quotaText).trimOrDefault("")

        quotaUnit = styleAttrs.getString(R.styleable.BloodFatQuotaView_quotaUnit).trimOrDefault("mmol/L")

        quotaValue = styleAttrs.getString(R.styleable.BloodFatQuotaView_quotaValue).trimOrDefault("0.0")

        // When the tendency attribute is absent it defaults to 0, the case that hides the arrow.
        quotaTendency = styleAttrs.getInt(R.styleable.BloodFatQuotaView_quotaTendency, 0)

        styleAttrs.recycle()

        val layoutInflater = LayoutInflater.from(context)
        binding = UserLayoutBloodFatQuotaBinding.inflate(layoutInflater)
        addView(binding.root)

        binding.tvQuotaText.text = quotaText
        binding.tvQuotaUnit.text = quotaUnit

        setQuotaValue(quotaValue)
        setQuotaTendency(quotaTendency)
        // This runs after setQuotaTendency, so the arrow starts out GONE whatever the XML tendency
        // was. A later setQuotaTendency call shows it again because that method sets VISIBLE
        // first.
        binding.ivQuotaTendency.visibility = View.GONE
    }

    fun setQuotaValue(value: String) {
        quotaValue = value
        binding.tvQuotaValue.text = quotaValue
    }

    fun setQuotaTendency(tendency: Int) {
        quotaTendency = tendency

        binding.ivQuotaTendency.visibility = View.VISIBLE
        // -1 shows the down icon, 1 the up icon, and 0 keeps the space but hides the arrow. Any
        // other value leaves it visible with whatever drawable was set before.
        when (quotaTendency) {
            -1 -> {
                binding.ivQuotaTendency.setImageDrawable(context.getDrawableCompat(R.drawable.user_icon_tendency_down))
            }
            0 -> {
                binding.ivQuotaTendency.visibility = View.INVISIBLE
            }
            1 -> {
                binding.ivQuotaTendency.setImageDrawable(context.getDrawableCompat(R.drawable.user_icon_tendency_up))
            }
        }
    }
}
