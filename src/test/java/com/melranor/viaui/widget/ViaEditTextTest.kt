/*
 * Builds ViaEditText in code on a bare activity, switches its theme and inspects the result. The
 * first test lays the field out at 400 by 100 and draws it onto a Canvas subclass that records the
 * paint style of each rounded rectangle. The second test switches to single boxes and back, types
 * text, and checks that all of it is kept with a visible colour.
 */
package com.melranor.viaui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Switched to single boxes, the field outlines each of its boxes; switched back, it is a plain field again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViaEditTextTest {

    @Test
    fun singleBoxOutlinesItsBoxes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val edit = ViaEditText(activity)
        edit.setType(ViaEditText.Theme.SINGLE_BOX)
        // Gives the view its size directly, since no parent measures it.
        edit.layout(0, 0, 400, 100)
        val boxes = mutableListOf<Paint.Style>()
        // Only drawRoundRect is overridden, so any other drawing goes unrecorded.
        edit.draw(object : Canvas() {
            override fun drawRoundRect(l: Float, t: Float, r: Float, b: Float, rx: Float, ry: Float, paint: Paint) {
                boxes += paint.style
            }
        })

        // Exactly four rounded rectangles must be drawn, each outlined and none filled.
        assertEquals(List(4) { Paint.Style.STROKE }, boxes)
    }

    @Test
    fun leavingSingleBoxShowsAllTypedText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val edit = ViaEditText(activity)
        edit.setType(ViaEditText.Theme.SINGLE_BOX)
        edit.setType(ViaEditText.Theme.STROKE)
        edit.setText("123456")

        assertEquals("123456", edit.text.toString())
        // A transparent text colour would hide the typed text, so any other colour passes.
        assertNotEquals(Color.TRANSPARENT, edit.currentTextColor)
    }
}
