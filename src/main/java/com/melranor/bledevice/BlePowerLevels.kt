/*
 * Maps a battery percentage to a display band with its icon and color, rewriting that band's text
 * to the exact percentage; combineKeys joins two strings with an underscore, so "a" and "b" give
 * "a_b".
 */
package com.melranor.bledevice

import android.graphics.Color

object BlePowerLevels {
    /**
     * Ranges cover 0 to 100 without gaps, and only the lowest band overrides the default text
     * color.
     */
    private val powerLevels = listOf(
        BlePowerData(
            "19%",
            R.drawable.via_power_19,
            0..19,
            Color.parseColor("#EE5353")
        ),
        BlePowerData("20%", R.drawable.via_power_20, 20..29),
        BlePowerData("30%", R.drawable.via_power_30, 30..39),
        BlePowerData("40%", R.drawable.via_power_40, 40..49),
        BlePowerData("50%", R.drawable.via_power_50, 50..59),
        BlePowerData("60%", R.drawable.via_power_60, 60..69),
        BlePowerData("70%", R.drawable.via_power_70, 70..79),
        BlePowerData("80%", R.drawable.via_power_80, 80..89),
        BlePowerData("90%", R.drawable.via_power_90, 90..99),
        BlePowerData("100%", R.drawable.via_power_100, 100..100)
    )

    // Returns the level whose range holds the value, with its text set to the exact percentage;
    // falls back to the second entry when nothing matches.
    fun findPowerLevel(level: Int?): BlePowerData {
        // find stops at the first match, so only that entry's text is changed; for example, 57
        // picks the 50..59 band and its text becomes "57%".
        with(powerLevels) {
            find {
                val result = level != null && level in it.range
                if (result) {
                    it.text = level.toString() + "%"
                }
                result
            }?.let {
                return it
            }
        }
        // A null or out-of-range value such as 150 or -5 lands here, and the text is reset because
        // an earlier call may have overwritten this entry's text.
        return powerLevels[1].also { it.text = "20%" }
    }

}

fun combineKeys(name: String, key: String) = name + "_" + key
