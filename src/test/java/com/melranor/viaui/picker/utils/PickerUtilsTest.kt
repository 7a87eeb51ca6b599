/*
 * Shows the date picker from a bare ComponentActivity through the showDatePicker extension. It
 * then compares the text colours of the bar's confirm, cancel and title labels with the module's
 * picker colour resources. Each label is found by searching the latest dialog's view tree for its
 * text.
 */
package com.melranor.viaui.picker.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.callback.OnTimeSelectListener
import com.melranor.viaui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The date picker's bar takes the confirm, cancel and title colours it is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PickerUtilsTest {

    /**
     * Depth-first search for the first TextView whose text matches, compared as strings; returns
     * null when none does, which the !! at each call site turns into a failure.
     */
    private fun find(v: View, text: CharSequence?): TextView? = when {
        v is TextView && v.text.toString() == text.toString() -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun datePickerBarTakesItsColours() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.showDatePicker(listener = OnTimeSelectListener { _, _ -> }, title = "日期")
        // The picker shows as a dialog, so its views are found through Robolectric's latest dialog
        // and not the activity.
        val root = ShadowDialog.getLatestDialog().window!!.decorView

        // Confirm and cancel are found by the platform's ok and cancel strings.
        assertEquals(activity.getColor(R.color.pickerview_text_color_confirm),
            find(root, activity.getString(android.R.string.ok))!!.currentTextColor)
        assertEquals(activity.getColor(R.color.pickerview_text_color_cancel),
            find(root, activity.getString(android.R.string.cancel))!!.currentTextColor)
        assertEquals(activity.getColor(R.color.pickerview_text_color_title), find(root, "日期")!!.currentTextColor)
    }
}
