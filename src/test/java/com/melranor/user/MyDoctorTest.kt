/*
 * Opens the doctor page for a user whose backend records hold one assigned doctor, then again for
 * a new user without one, and reads the name and department views each time. shownName builds a
 * fresh activity per call and pumps the main looper until the name view gets any text. It returns
 * once the page has filled that view from the backend or with its placeholder.
 */
package com.melranor.user

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.track.TrackInit
import com.melranor.user.doctor.ui.MyDoctorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My doctor shows the assigned doctor from the backend, and a placeholder name while there is none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDoctorTest {

    private fun shownName(): Pair<String, String> {
        // setup() runs the activity through create, start and resume, which starts the page's
        // load.
        val activity = Robolectric.buildActivity(MyDoctorActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_doctor_nickname)!!
        val until = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds, 50 ms apart; if the name never fills, the empty text is
        // returned and the assertion shows it.
        while (name.text.isNullOrEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return name.text.toString() to activity.findViewById<TextView>(R.id.tv_department)!!.text.toString()
    }

    @Test
    fun assignedDoctorIsShownAndNoneShowsThePlaceholder() {
        val app = RuntimeEnvironment.getApplication()
        // Tracking and KvStore are set up before the page is built.
        TrackInit.init(app)
        KvStore.init(app)
        val user = UserHealthBackend.newUser()
        UserHealthBackend.records(user, "doctor").add(JsonObject().apply {
            addProperty("doctorId", 7)
            addProperty("doctorName", "王医生")
            addProperty("doctorAvatar", "")
            addProperty("dept", "心内科")
            addProperty("profesionalLevel", "主任医师") // the key as DoctorInfoData reads it
        })
        // The department view joins dept and profesionalLevel with nothing between them.
        assertEquals("王医生" to "心内科主任医师", shownName())

        // Switches to a fresh user with no doctor records; only the name is then checked.
        UserHealthBackend.newUser()
        assertEquals("暂无医生", shownName().first)
    }
}
