/*
 * Shows one blood fat figure as a label, a value and a unit, read from the BloodFatQuotaView XML
 * attributes at construction. Afterwards only the value can change, through setQuotaValue, which
 * both stores it and writes it to the text view.
 */
package com.melranor.user.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.melranor.base.extension.trimOrDefault
import com.melranor.user.R
import com.melranor.user.databinding.UserLayoutBloodFatQuota2Binding

class BloodFatQuotaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding: UserLayoutBloodFatQuota2Binding

    private var quotaText: String = ""
    private var quotaUnit: String = ""
    private var quotaValue: String = ""

    init {
        val styleAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.BloodFatQuotaView)

        // Each attribute goes through trimOrDefault with its own fallback: an empty label, the
        // mmol/L unit and a 0.0 value.
        quotaText = styleAttrs.getString(R.styleable.BloodFatQuotaView_quotaText).trimOrDefault("")

        quotaUnit =
            styleAttrs.getString(R.styleable.BloodFatQuotaView_quotaUnit).trimOrDefault("mmol/L")

        quotaValue = styleAttrs.getString(R.styleable.BloodFatQuotaView_quotaValue).trimOrDefault("0.0")

        // Every read from the typed array must come before this recycle.
        styleAttrs.recycle()

        val layoutInflater = LayoutInflater.from(context)
        binding = UserLayoutBloodFatQuota2Binding.inflate(layoutInflater)
        addView(binding.root)

        binding.tvQuotaText.text = quotaText
        binding.tvQuotaUnit.text = quotaUnit

        setQuotaValue(quotaValue)
    }
    fun setQuotaValue(value: String) {
        quotaValue = value
        binding.tvQuotaValue.text = quotaValue
    }
}
