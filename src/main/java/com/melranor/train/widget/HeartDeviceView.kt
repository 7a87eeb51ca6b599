/*
 * Inflates a battery indicator layout into itself. On setBattery it shows the text, text colour
 * and icon that BlePowerLevels.findPowerLevel returns for the given battery value.
 */
package com.melranor.train.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melranor.bledevice.BlePowerLevels
import com.melranor.train.R

class HeartDeviceView : ConstraintLayout {
    private lateinit var powerIcon: AppCompatImageView
    private lateinit var powerText: AppCompatTextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search its children; each !! throws if the layout lacks that id.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_heart_device, this)
        powerIcon = view.findViewById<AppCompatImageView>(R.id.iv_power)!!
        powerText = view.findViewById<AppCompatTextView>(R.id.tv_power)!!
    }

    /**
     * All three visuals come from one lookup, so they always reflect the same power level.
     */
    fun setBattery(battery: Int) {
        val powerData = BlePowerLevels.findPowerLevel(battery)
        powerText.text = powerData.text
        powerText.setTextColor(powerData.textColor)
        powerIcon.setImageResource(powerData.icon)
    }
}
