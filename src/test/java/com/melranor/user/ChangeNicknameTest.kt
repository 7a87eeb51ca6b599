package com.melranor.user

import android.app.Application
import android.os.Looper
import android.widget.EditText
import com.melranor.base.util.KvStore
import com.melranor.user.personal.ui.ChangeNicknameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.melranor.track.TrackInit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The change-nickname page saves the name to the user's profile and closes; an empty name can't be sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeNicknameTest {

    @Test
    fun savedNicknameIsTheProfileNameAndAnEmptyOneIsNotSent() {
        val user = UserHealthBackend.newUser()
        TrackInit.init(RuntimeEnvironment.getApplication()) // XLogger writes through it
        KvStore.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ChangeNicknameActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.et_nickname)!!
        val button = activity.findViewById<android.view.View>(R.id.btn_change)!!

        // Empty text must leave the button disabled, so an empty name cannot be clicked through.
        input.setText("")
        assertFalse(button.isEnabled)
        input.setText("小林")
        assertTrue(button.isEnabled)
        button.performClick()
        // Idles the main looper every 50 ms for up to 20 s until the activity finishes. The sleep
        // lets wall-clock time pass between idles.
        val until = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(activity.isFinishing)
        assertEquals("小林", user.profile["userName"].asString)
    }
}
