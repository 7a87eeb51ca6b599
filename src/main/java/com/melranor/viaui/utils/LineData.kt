package com.melranor.viaui.utils

import android.graphics.Paint

/**
 * Line data: a flag and the paint used to draw the line.
 */
data class LineData(val flag: Int, val paint: Paint?)
