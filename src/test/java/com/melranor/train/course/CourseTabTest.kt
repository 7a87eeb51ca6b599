package com.melranor.train.course

import android.app.Application
import android.os.Looper
import app.courseapi.CourseApiProvider
import com.melranor.base.util.KvStore
import com.melranor.home.repo.HomeRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.api.data.CourseTask
import com.melranor.train.course.adapter.CourseLockStore
import com.melranor.train.course.api.HomeCourseRepositoryFactory
import com.melranor.train.course.api.HomeCourseRepositoryInjector
import com.melranor.train.course.viewmodel.HomeCourseViewModel
import com.melranor.train.course.viewmodel.HomeCourseViewModelInjector
import com.melranor.train.course.viewmodel.HomeCourseViewModelProvider
import com.google.gson.JsonObject
import config2.AppConfig
import kotlinx.coroutines.runBlocking
import network.NetworkDependency
import network.NetworkDependencyHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendStandInRule

/**
 * The course tab (HomeCourseViewModel as the app's Hilt component builds it) against the backend
 * stand-in: a plan's week lists its courses with only the next unfinished one open, and finishing it
 * opens the one after (the lock store keeps each course's previous and current lock state).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseTabTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    private fun courseTab(): HomeCourseViewModel {
        val repository = HomeCourseRepositoryFactory.create()
        HomeCourseRepositoryInjector.injectRepository(repository, CourseApiProvider.getCourseApi())
        return HomeCourseViewModelProvider.create().also { HomeCourseViewModelInjector.injectRepository(it, repository) }
    }

    private fun load(tab: HomeCourseViewModel): List<CourseTask> {
        val before = tab.taskListLiveData.value
        tab.loadHomeData()
        val until = System.currentTimeMillis() + 10_000
        while (tab.taskListLiveData.value === before && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return tab.taskListLiveData.value!!.list.filterIsInstance<CourseTask>()
    }

    @Test
    fun onlyTheNextUnfinishedCourseIsOpenAndFinishingItOpensTheNext() {
        val user = backend.data.addUser("13900001234")
        val session = backend.data.newSession(user.id).id
        NetworkDependencyHolder.register(object : NetworkDependency {
            override val token = ""
            override val userId = user.id.toString()
            override val sessionId = session
        })
        System.setProperty("melranor.api.base", backend.baseUrl())
        KvStore.init(RuntimeEnvironment.getApplication())
        NetworkManager.init(RuntimeEnvironment.getApplication() as Application, AppConfig("release"))
        // The plan the hub generates from the band's data.
        assertEquals(0, runBlocking { HomeRepository.getInstance().generateSolution() }.code)

        val tab = courseTab()
        val week = load(tab)
        assertTrue(week.size >= 2)
        assertEquals(listOf(2) + List(week.size - 1) { 1 }, week.map { it.locked })
        assertEquals(0 to 2, CourseLockStore.getLockMap()[week[0].courseId])
        assertEquals(0 to 1, CourseLockStore.getLockMap()[week[1].courseId])

        // The first course is finished (its record as the training page posts it).
        backend.data.userRecords(user, "course_record").add(JsonObject().apply {
            addProperty("type", 1)
            addProperty("scheduleCourseId", week[0].courseId)
            addProperty("efficientDuration", 10)
            addProperty("trainingDuration", 600L)
            addProperty("time", System.currentTimeMillis())
        })
        val after = load(tab)
        assertEquals(1, after[0].status)
        assertEquals(2, after[1].locked)
        // Seen locked before and open now: the tab's unlock animation plays for it.
        assertEquals(1 to 2, CourseLockStore.getLockMap()[week[1].courseId])
    }
}
