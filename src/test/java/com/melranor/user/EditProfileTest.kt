package com.melranor.user

import android.app.Activity
import android.app.Application
import android.widget.TextView
import com.melranor.patient.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import server.StandInUser

/** The profile page (/user/userinfo) shows the backend's profile and opens the change-nickname page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileTest {

    @Test
    fun profileIsShownAndTheNicknameRowOpensItsEditor() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserHealthBackend.startApp()
        // The profile fields are set before the page opens, so the first load already carries
        // them.
        user.profile.addProperty("userName", "小林")
        user.profile.addProperty("avatar", "")
        val page = openProfile(user)
        assertEquals("小林", page.findViewById<TextView>(R.id.tv_user_nickname)!!.text.toString())

        AppDriver.settle()
        AppDriver.tap(page, "rl_user_nickname")
        // Only the simple class name is compared, taken after the last dot of the component's
        // short class name.
        assertEquals("ChangeNicknameActivity", shadowOf(app).nextStartedActivity!!.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun aNewUserWithNoNameSeesDashes() {
        // registered by phone, with nothing of the profile set
        val page = openProfile(UserHealthBackend.startApp())
        assertEquals("--", page.findViewById<TextView>(R.id.tv_user_nickname)!!.text.toString())
    }

    /** Opens /user/userinfo and waits until it shows the backend's profile (the user's phone). */
    private fun openProfile(user: StandInUser): Activity {
        Router.build("/user/userinfo").navigation()
        val page = AppDriver.followNext()!!
        val mobile = page.findViewById<TextView>(R.id.tv_user_mobile)!!
        AppDriver.waitFor(20_000) { mobile.text.toString() == user.phone }
        // Asserting after the wait makes a profile that never arrived fail with the shown text
        // instead of passing silently.
        assertEquals(user.phone, mobile.text.toString())
        return page
    }
}
