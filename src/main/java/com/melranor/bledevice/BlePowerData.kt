/*
 * One battery band: display text, icon resource, percentage range and text color.
 */
package com.melranor.bledevice

import android.graphics.Color
import kotlin.ranges.IntRange

data class BlePowerData(var text: String, val icon: Int, val range: IntRange, val textColor: Int = Color.parseColor("#58DD8D"))
