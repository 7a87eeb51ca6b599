package com.melranor.user

import android.app.Application
import android.widget.TextView
import com.melranor.base.util.KvStore
import com.melranor.patient.AppDriver
import com.melranor.track.TrackInit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** The profile page (/user/userinfo) shows the backend's profile and opens the change-nickname page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileTest {

    @Test
    fun profileIsShownAndTheNicknameRowOpensItsEditor() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserHealthBackend.newUser()
        user.profile.addProperty("userName", "小林")
        user.profile.addProperty("avatar", "")
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        Router.build("/user/userinfo").navigation()
        val page = AppDriver.followNext()!!
        val mobile = page.findViewById<TextView>(R.id.tv_user_mobile)!!
        val end = System.currentTimeMillis() + 20_000
        while (mobile.text.toString() != user.phone && System.currentTimeMillis() < end) AppDriver.settle()
        assertEquals(user.phone, mobile.text.toString())
        assertEquals("小林", page.findViewById<TextView>(R.id.tv_user_nickname)!!.text.toString())

        AppDriver.settle()
        AppDriver.tap(page, "rl_user_nickname")
        assertEquals("ChangeNicknameActivity", shadowOf(app).nextStartedActivity!!.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun aNewUserWithNoNameSeesDashes() {
        val app = RuntimeEnvironment.getApplication()
        // registered by phone, with nothing of the profile set
        val user = UserHealthBackend.newUser()
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        Router.build("/user/userinfo").navigation()
        val page = AppDriver.followNext()!!
        val mobile = page.findViewById<TextView>(R.id.tv_user_mobile)!!
        AppDriver.waitFor(20_000) { mobile.text.toString() == user.phone }
        assertEquals(user.phone, mobile.text.toString())
        assertEquals("--", page.findViewById<TextView>(R.id.tv_user_nickname)!!.text.toString())
    }
}
