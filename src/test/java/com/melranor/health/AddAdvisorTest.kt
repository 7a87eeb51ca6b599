/*
 * Seeds one "advisor" record for a new backend user and opens AddServiceActivity. It then waits up
 * to twenty seconds, alternating looper idling with real sleeps, until the QR ImageView gets a
 * drawable. Finally it checks that the advisor's displayName reached the nickname view and that
 * the QR bitmap is 160 dp wide in pixels. TrackInit and KvStore are initialised before the
 * activity is built.
 */
package com.melranor.health

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.health.consultant.ui.AddServiceActivity
import com.melranor.track.TrackInit
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The add-advisor screen shows the user's advisor with its qrcode drawn as
 * a QR code. (Saving the card isn't tested: Robolectric's MediaStore stream fails on close.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddAdvisorTest {

    @Test
    fun theAdvisorIsShownWithItsQrCode() {
        val app = RuntimeEnvironment.getApplication()
        TrackInit.init(app)
        KvStore.init(app)
        val user = UserHealthBackend.newUser()
        UserHealthBackend.records(user, "advisor").add(JsonObject().apply {
            addProperty("id", 5)
            // userId ties the record to the user just created, and qrcode holds the text the
            // screen encodes.
            addProperty("userId", user.id)
            addProperty("displayName", "小林")
            addProperty("avatar", "")
            addProperty("qrcode", "https://u.example/advisor/5")
            addProperty("createAt", "2026-12-01 08:00:00")
            addProperty("updateAt", "2026-12-01 08:00:00")
        })

        val activity = Robolectric.buildActivity(AddServiceActivity::class.java).setup().get()
        val qrcode = activity.findViewById<ImageView>(R.id.iv_qrcode)!!
        val until = System.currentTimeMillis() + 20_000
        // The QR drawable arrives asynchronously. Sleeping gives background work time, and idling
        // runs whatever it posted back to the main thread. If no drawable appears within the
        // deadline, the cast below fails.
        while (qrcode.drawable == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("小林", activity.findViewById<TextView>(R.id.tv_consultant_nickname)!!.text.toString())
        // 160 dp times the display density, truncated to whole pixels: at density 1.0 this is 160,
        // at 2.625 it is 420.
        val size = (160 * app.resources.displayMetrics.density).toInt()
        assertEquals(size, (qrcode.drawable as BitmapDrawable).bitmap.width)
    }
}
