/*
 * Starts ImagesViewerActivity with intent extras and checks what it does. The first test passes
 * three paths with position 1 and delete shown, taps delete then back, and reads the result
 * Robolectric recorded. The second passes only a draggableImages list and checks that the activity
 * did not finish on start.
 */
package com.melranor.viaui.picture.viewer

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.melranor.viaui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The image viewer deletes the picture on show and hands the remaining ones back when closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagesViewerActivityTest {

    @Test
    fun deletesTheShownImageAndReturnsTheRest() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagesViewerActivity::class.java)
            .putStringArrayListExtra("images", arrayListOf("/a.jpg", "/b.jpg", "/c.jpg"))
            .putExtra("position", 1)
            .putExtra("showDelete", true)
        // setup() runs the activity through to resumed, so its views exist before the clicks.
        val activity = Robolectric.buildActivity(ImagesViewerActivity::class.java, intent).setup().get()

        // Position 1 points at /b.jpg, the image deleted here.
        activity.findViewById<android.view.View>(R.id.iv_viewer_delete)!!.performClick()
        activity.findViewById<android.view.View>(R.id.iv_viewer_back)!!.performClick()

        // The shadow keeps the result code and intent passed to setResult.
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The remaining paths come back under picList, in their original order.
        assertEquals(listOf("/a.jpg", "/c.jpg"), result.resultIntent.getStringArrayListExtra("picList"))
    }

    @Test
    fun staysOpenOnTheDraggableImagesAlone() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagesViewerActivity::class.java)
            .putExtra("draggableImages", arrayListOf(DraggableImageInfo("/a.jpg", "/a.jpg", 0L, false)))
        // With no images or position extra, the draggable list alone must keep the activity open.
        val activity = Robolectric.buildActivity(ImagesViewerActivity::class.java, intent).setup().get()

        assertFalse(activity.isFinishing)
    }
}
