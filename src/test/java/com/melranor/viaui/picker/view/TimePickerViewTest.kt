/*
 * Builds a TimePickerView from a PickerConfig range of 10 January to 5 March 2024, with the
 * initial date at the range's end. It shows the picker and reads the year, month and day wheels
 * from the dialog's view tree in layout order. The test moves the month wheel and fires its change
 * listener by hand, then does the same for the day wheel. Finally it clicks confirm and checks
 * that the listener got 20 January 2024.
 */
package com.melranor.viaui.picker.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.callback.OnTimeSelectListener
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ui.PickerConfig

/** The date picker offers only dates within its range and hands the confirmed one to the listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimePickerViewTest {

    /**
     * clear() drops the current time fields, so each date is midnight in the default zone and two
     * calls for the same day compare equal.
     */
    private fun day(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(year, month, day) }

    /**
     * Collects WheelViews depth-first in child order; the destructuring below relies on meeting
     * year, month and day in that order.
     */
    private fun wheels(view: View): List<WheelView> = when (view) {
        is WheelView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { wheels(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun confirmsADateWithinTheRange() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var chosen: Date? = null
        val config = PickerConfig(PickerConfig.TYPE_PICKER_TIME).apply {
            context = activity
            timeSelectListener = OnTimeSelectListener { date, _ -> chosen = date }
            rangeStart = day(2024, Calendar.JANUARY, 10)
            rangeEnd = day(2024, Calendar.MARCH, 5)
            date = day(2024, Calendar.MARCH, 5)
        }
        TimePickerView(config).showPicker(true)
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val (year, month, dayWheel) = wheels(root)
        // The whole range lies in 2024, so the year wheel offers only 2024.
        assertEquals(2024, year.minValue); assertEquals(2024, year.maxValue)
        // March is the range's last month, so only days 1..5 are offered.
        assertEquals(1, month.minValue); assertEquals(3, month.maxValue); assertEquals(5, dayWheel.maxValue)

        // Setting value does not notify the picker, so the wheel's listener is called by hand with
        // old 3 and new 1, as a scroll would.
        month.value = 1
        shadowOf(month).onValueChangeListener.onValueChange(month, 3, 1)
        // January is the range's first month, so the day wheel now starts at day 10.
        assertEquals(10, dayWheel.minValue)
        dayWheel.value = 20
        shadowOf(dayWheel).onValueChangeListener.onValueChange(dayWheel, 10, 20)
        // Local search for the label whose text equals the given string.
        fun find(v: View, text: String): View? = when {
            v is TextView && v.text == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
            else -> null
        }
        find(root, activity.getString(android.R.string.ok))!!.performClick()
        // Runs the main looper's queued work so the confirm has reached the listener before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()

        // Wheel month 1 and day 20 map to Calendar.JANUARY and 20, at midnight.
        assertEquals(day(2024, Calendar.JANUARY, 20).time, chosen)
    }
}
