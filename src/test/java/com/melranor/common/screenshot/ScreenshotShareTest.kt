/*
 * Checks that ScreenShotHelper, once listening on a page, reacts to a new screenshot in the
 * picture library but not to a new camera photo. MediaLibrary answers the helper's queries with a
 * single row describing the last picture set by take. take updates that picture and notifies the
 * images URI so the helper's listener runs. Clicking share in the small popup that appears must
 * close it and open a share sheet.
 */
package com.melranor.common.screenshot

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore.Images
import android.view.WindowManager
import com.melranor.common.R
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A screenshot taken while a page listens (as the plan page, course and records pages do from
 * onResume) offers to share it; other new pictures don't.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenshotShareTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The phone's picture library: the newest row is whatever the test last put there. */
    class MediaLibrary : ContentProvider() {
        override fun onCreate() = true
        // The row fills the requested columns in order with the path, the current time in
        // milliseconds, and the stored width and height. With no picture set, the cursor is empty.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { newest?.let { addRow(arrayOf(it, System.currentTimeMillis(), size.x, size.y)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        // Kept in the companion so the provider instance Robolectric creates and the test read and
        // write the same values.
        companion object {
            var newest: String? = null
            val size = Point()
        }
    }

    /**
     * Sets the newest picture, notifies the external images URI so registered observers run, then
     * idles the main looper so their work finishes before the next assertion.
     */
    private fun take(path: String) {
        MediaLibrary.newest = path
        app.contentResolver.notifyChange(Images.Media.EXTERNAL_CONTENT_URI, null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun screenshotOpensTheMiniPopupAndItsShareSheet() {
        // "media" is MediaStore's authority, so the helper's queries on Images URIs reach
        // MediaLibrary.
        Robolectric.setupContentProvider(MediaLibrary::class.java, "media")
        // Gives the picture the display's real size, so it has the full-screen dimensions of a
        // screenshot.
        app.getSystemService(WindowManager::class.java)!!.defaultDisplay.getRealSize(MediaLibrary.size)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ScreenShotHelper(page).startListen()

        // A camera photo must not open a popup. Checking for not true also passes when no popup
        // exists at all.
        take("/sdcard/DCIM/Camera/IMG_0001.jpg")
        assertTrue(shadowOf(app).latestPopupWindow?.isShowing != true)

        take("/sdcard/Pictures/Screenshots/Screenshot_0002.png")
        val mini = shadowOf(app).latestPopupWindow!!
        assertTrue(mini.isShowing)

        // Clicking share must hide the small popup and show a different popup that holds the share
        // targets.
        mini.contentView!!.findViewById<android.view.View>(R.id.share_ll)!!.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = shadowOf(app).latestPopupWindow!!
        assertNotSame(mini, sheet)
        assertFalse(mini.isShowing)
        assertTrue(sheet.isShowing)
        assertTrue(sheet.contentView!!.findViewById<android.view.View>(R.id.share_to_weixin_ll) != null)
    }
}
