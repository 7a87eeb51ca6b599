/*
 * Builds a Compose outline from a horizontal row of full-height bars, each half a step wide,
 * spread evenly across the given width. Equality and hashing use only step.
 */
package com.melranor.train.course.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * 自定义点阵图形
 */

class DottedShape constructor(private val step: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline.Generic {
        return Outline.Generic(Path().apply {
            val stepPx = with(density) { step.toPx() }
            // The dp step is rounded to a whole count so the bars fill the width exactly; e.g.
            // width 100px and step 12px give 8 steps, actualStep 12.5 and bars 6.25 wide at x = 0,
            // 12.5 … 87.5.
            val stepsCount = (size.width / stepPx).roundToInt()
            // A width under half a step rounds to zero steps, and the loop then adds no bars.
            val actualStep = size.width / stepsCount
            val dotSize = Size(actualStep / 2, size.height)
            for (i in 0 until stepsCount) {
                addRect(Rect(offset = Offset(i * actualStep, 0f), size = dotSize))
            }
            close()
        })
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DottedShape) return false

        if (step != other.step) return false

        return true
    }

    override fun hashCode(): Int {
        return step.hashCode()
    }

    override fun toString(): String {
        return "DottedShape(step=$step)"
    }
}
