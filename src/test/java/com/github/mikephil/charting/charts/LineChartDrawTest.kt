/*
 * LineChart is drawn with zero offsets and both axes off, so the data area is the whole 400 × 300
 * view. Drawing goes into a Canvas subclass that does no drawing of its own but records the colour
 * of each stroked path and the centre of each blue circle. Three entries must give one red line
 * and three points placed at the edges and centre of the view.
 */
package com.github.mikephil.charting.charts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import org.robolectric.RuntimeEnvironment
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chart draws its line through the points it is given, scaled to the view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LineChartDrawTest {

    @Test
    fun drawsTheLineAndAPointPerEntry() {
        val chart = LineChart(RuntimeEnvironment.getApplication())
        // Without zero offsets, padding would shift every point and the expected coordinates would
        // no longer hold.
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        chart.xAxis.isEnabled = false
        chart.axisLeft.isEnabled = false
        val set = LineDataSet(listOf(Entry(0f, 10f), Entry(1f, 20f), Entry(2f, 15f)), "")
        set.setColor(Color.RED)
        set.setCircleColor(Color.BLUE)
        set.setDrawCircleHole(false)
        set.setDrawValues(false)
        chart.data = LineData(listOf(set))
        // Layout gives the chart its size; until it has one there is nothing to scale the data to.
        chart.layout(0, 0, 400, 300)

        val lines = mutableListOf<Int>()
        val points = mutableListOf<Pair<Float, Float>>()
        chart.draw(object : Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, paint: Paint) {
                // Only stroked paths count, so the single expected colour means one line drawn in
                // the set's colour.
                if (paint.style == Paint.Style.STROKE) lines += paint.color
            }

            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                // Only the circle colour is blue, and with the hole off no inner circle is drawn,
                // so each entry adds one point.
                if (paint.color == Color.BLUE) points += cx to cy
            }
        })

        assertEquals(listOf(Color.RED), lines)
        // x 0..2 spans the width, y 10..20 the height (upwards)
        assertEquals(listOf(0f to 300f, 200f to 0f, 400f to 150f), points)
    }
}
