/*
 * Draws a light grey horizontal line across a Compose draw area, styled by the path effect passed
 * in.
 */
package com.melranor.train.course.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class StageSummaryShareActivityLine1(private val pathEffect: PathEffect) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // Runs along y = 0 from x = 0 to the current width, so a 300-wide area gets a line from 0
        // to 300 at its top edge.
        drawScope.drawLine(
            color = Color(0xFFD8D8D8),
            start = Offset(0f, 0f),
            end = Offset(drawScope.size.width, 0f),
            pathEffect = pathEffect
        )
    }


}
