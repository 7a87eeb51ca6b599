package com.melranor.user

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.track.TrackInit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** The hub's "me" tab as the hub gets it (route /user/personal): the profile's name and the latest weight from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalTabTest {

    @Test
    fun meTabShowsTheProfileNameAndTheLatestWeight() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserHealthBackend.newUser()
        user.profile.addProperty("userName", "小林")
        user.profile.addProperty("avatar", "")
        user.profile.addProperty("aerobicLevel", "3")
        UserHealthBackend.records(user, "weight").add(JsonObject().apply {
            addProperty("id", 1)
            addProperty("date", "2026-12-03")
            addProperty("weight", "69.8")
        })
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        val tab = Router.build("/user/personal").navigation() as Fragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val name = tab.requireView().findViewById<TextView>(R.id.tv_user_nickname)!!
        val weight = tab.requireView().findViewById<TextView>(R.id.tv_health_weight)!!
        val until = System.currentTimeMillis() + 20_000
        while ((name.text != "小林" || weight.text != "69.8") && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("小林", name.text.toString())
        assertEquals("69.8", weight.text.toString())
    }
}
