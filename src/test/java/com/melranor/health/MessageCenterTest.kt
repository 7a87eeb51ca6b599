/*
 * Seeds three advisor messages of types 1, 2 and 3 for a new user, opens ExerciseListActivity, and
 * waits for the list adapter to show two items. It then reads the local cache through a
 * LocalExerciseMessageRepository over HealthInitializer's exerciseMessageDao, polling until three
 * messages are stored, and checks their order. HealthInitializer.init runs before both the
 * activity and the cache read. Both waits share one 20-second deadline.
 */
package com.melranor.health

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.health.consultant.data.ExerciseMessageData
import com.melranor.health.consultant.repo.LocalExerciseMessageRepository
import com.melranor.health.consultant.ui.ExerciseListActivity
import com.melranor.track.TrackInit
import com.melranor.user.UserHealthBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The message centre (/notification/list) lists the advisor's messages from the backend, newest
 * first and without the weekly reports (type 2), and keeps them in the local cache it shows first
 * the next time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageCenterTest {

    /**
     * The id fills the day digit of createdAt, so a higher id means a newer message.
     */
    private fun message(id: Long, type: Int, text: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("type", type)
        addProperty("text", text)
        addProperty("isRead", 0)
        addProperty("createdAt", "2026-12-0$id 08:00:00")
        addProperty("schemeUrl", "")
        addProperty("schemeText", "")
    }

    @Test
    fun messagesAreListedWithoutWeeklyReportsAndCached() {
        val app = RuntimeEnvironment.getApplication()
        TrackInit.init(app)
        KvStore.init(app)
        HealthInitializer.init(app)
        val user = UserHealthBackend.newUser()
        UserHealthBackend.records(user, "advisor_message").apply {
            add(message(1, 1, "第一条"))
            add(message(2, 2, "周报"))
            add(message(3, 3, "课程报告"))
        }

        val activity = Robolectric.buildActivity(ExerciseListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_message)!!
        val until = System.currentTimeMillis() + 20_000
        // Two items are expected on screen, because the type 2 message is left out.
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(2, list.adapter!!.itemCount)

        val cache = LocalExerciseMessageRepository(HealthInitializer.database.exerciseMessageDao)
        var cached: List<ExerciseMessageData> = emptyList()
        // Reuses the same deadline. The cache is polled separately, since the list showing its
        // items does not prove the cache has been written.
        while (cached.size < 3 && System.currentTimeMillis() < until) {
            cached = runBlocking { cache.loadExerciseMessageList() }
            Thread.sleep(50)
        }
        // The cache keeps all three messages, including the type 2 one, newest first: ids 3, 2, 1.
        assertEquals(listOf("课程报告", "周报", "第一条"), cached.map { it.text })
    }
}
