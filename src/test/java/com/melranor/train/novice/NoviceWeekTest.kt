package com.melranor.train.novice

import android.app.Application
import android.content.Context
import app.router.BaseRouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.train.R
import com.melranor.train.api.data.CourseTask
import com.melranor.train.novice.ComposeScreen.app
import com.melranor.train.novice.ComposeScreen.await
import com.melranor.train.novice.ComposeScreen.launchStarted
import com.melranor.train.novice.ComposeScreen.tap
import com.melranor.train.novice.ComposeScreen.tapImage
import com.melranor.train.novice.ComposeScreen.texts
import com.melranor.train.novice.ui.NoviceCompleteActivity
import com.melranor.train.novice.ui.NoviceFeedbackActivity
import com.melranor.train.novice.ui.NoviceGuidanceActivity
import com.melranor.train.novice.ui.NoviceSettlementActivity
import com.melranor.user.UserHealthBackend
import command.BleCommand
import command.DefaultCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Interceptor
import router.Router

/**
 * The novice week's pages against the backend stand-in, each opened as the app opens it: the
 * course list and the completion page as the quiz does, the summary and the feedback question by
 * their routes with the course's extras.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoviceWeekTest {

    /**
     * Routing, storage and tracking are initialised against each test's fresh application.
     */
    @Before
    fun initApp() = ComposeScreen.initApp()

    /** The routes started while the block runs, caught before they run (the course player is another part's). */
    private fun routesStartedBy(block: () -> Unit): List<BaseRouter<*>> {
        val started = mutableListOf<BaseRouter<*>>()
        val interceptor = object : Interceptor {
            // MutableList.add always returns true, so every route is reported as handled and does
            // not go on.
            override fun intercept(context: Context?, router: BaseRouter<*>): Boolean = started.add(router)
        }
        Router.addInterceptor(interceptor)
        try {
            block()
        } finally {
            Router.interceptors?.remove(interceptor)
        }
        return started
    }

    private fun openedCourse(routes: List<BaseRouter<*>>): String {
        // single fails when the block started no course route or more than one.
        val course = routes.single { it.routePath == "/train/course" }
        // The course route's extras carry a CourseTask under course_task, and its courseId names
        // the course that was chosen.
        @Suppress("DEPRECATION")
        return (course.extras!!.get("course_task") as CourseTask).courseId
    }

    /**
     * One video course entry in the shape the course tab stores. Only the id and name differ
     * between calls.
     */
    private fun videoCourse(id: String, name: String) = JsonObject().apply {
        addProperty("courseType", "1")
        addProperty("scheduleCourseId", id)
        addProperty("courseName", name)
        addProperty("duration", 20)
        addProperty("actualCourseDuration", 20)
        addProperty("status", 2)
        addProperty("locked", 2)
        addProperty("isCourseTaskFinish", 0)
        addProperty("highlights", "https://media.example/highlights/$id.mp4")
    }

    @Test
    fun theCourseListOpensTheChosenCourseOfTheWeek() {
        // the week's courses as the course tab keeps them
        KvStore.instance.putString("current_week_courses", JsonArray().apply {
            add(videoCourse("9-1-1", "有氧热身课"))
            add(videoCourse("9-1-2", "心肺燃脂课"))
        }.toString())
        DefaultCommand.getInstance().build().execute()
        val page = launchStarted<NoviceGuidanceActivity>()
        assertTrue(texts(page).containsAll(listOf(app.getString(R.string.novice_guidance_title), "有氧热身课", "心肺燃脂课")))

        // The second course is selected first, so the check below shows that the choice opens, not
        // the default first entry.
        tap(page, "心肺燃脂课")
        // Only the confirm tap runs inside the interceptor, so exactly the course route it starts
        // is caught.
        val routes = routesStartedBy { tap(page, app.getString(R.string.novice_guidance_button)) }

        assertEquals("9-1-2", openedCourse(routes))
        assertTrue(page.isFinishing)
    }

    private fun openSummary(): NoviceSettlementActivity {
        // Route paths here are the activity's full class name in lower case. 1500 effective
        // seconds are the 25 minutes the page shows, and 1800 trained seconds are 30 minutes.
        Router.build("/com.melranor.train.novice.ui.novicesettlementactivity")
            .withString("courseId", "9-1-1").withString("flowId", "flow-9")
            .withInt("efficientDurationSecond", 1500).withInt("trainedDurationSecond", 1800)
            .navigation()
        return launchStarted()
    }

    /** The tips the backend answers for the course openSummary sends (25 effective minutes, finished), at the zone of age 40. */
    private val tips = "你完成了这节新手课，心率在114（次/分）以上的有效训练25分钟。"

    @Test
    fun theSummaryShowsTheCoursesEffectiveMinutesAndLeadsBackHome() {
        // Cleared so this summary counts as the first one shown.
        KvStore.instance.remove("novice_settlement_enter")
        val user = UserHealthBackend.newUser()
        val page = openSummary()
        assertTrue(await { texts(page).containsAll(listOf("25", tips)) })
        // Opening the page posted exactly one summary, and it carries the course id that
        // openSummary passes.
        assertEquals("9-1-1", UserHealthBackend.records(user, "novice_summary").single()["scheduleCourseId"].asString)

        // the novice missions are still open: back to the hub
        assertTrue(tap(page, app.getString(R.string.novice_settlement_back_home)))
        assertTrue(page.isFinishing)
    }

    @Test
    fun onlyTheFirstSummaryAfterAllMissionsOffersToContinue() {
        KvStore.instance.remove("novice_settlement_enter")
        val user = UserHealthBackend.newUser()
        // Two missions, both in state "1", which this test treats as all novice missions done.
        listOf(1, 2).forEach { id ->
            UserHealthBackend.records(user, "mission").add(JsonObject().apply {
                addProperty("missionId", id)
                addProperty("missionDesc", "")
                addProperty("missionState", "1")
            })
        }
        val first = openSummary()
        assertTrue(await { texts(first).contains(app.getString(R.string.bt_continue)) })
        // The same route a second time. The first opening has already happened, so this one no
        // longer offers to continue.
        val again = openSummary()
        assertTrue(await { texts(again).contains(tips) })
        assertTrue(texts(again).contains(app.getString(R.string.novice_settlement_back_home)))
        assertFalse(texts(again).contains(app.getString(R.string.bt_continue)))
    }

    @Test
    fun theFeedbackQuestionSendsTheChosenOption() {
        val user = UserHealthBackend.newUser()
        Router.build("/com.melranor.train.novice.ui.novicefeedbackactivity")
            .withString("courseId", "9-1-3").withString("flowId", "flow-7").navigation()
        val page = launchStarted<NoviceFeedbackActivity>()
        assertTrue(await { texts(page).containsAll(listOf("新手周的运动强度感觉如何？", "请选择最符合的一项", "太轻松", "刚刚好", "有点累", "太累了")) })
        // nothing chosen yet: the button takes no tap
        assertFalse(tap(page, app.getString(R.string.novice_commit)))

        // Index 1 is the second option from the top, 刚刚好.
        tapImage(page, "novice_question", index = 1)
        assertTrue(tap(page, app.getString(R.string.novice_commit)))

        assertTrue(page.isFinishing)
        val kept = UserHealthBackend.records(user, "novice_feedback")
        // The answer is posted in the background, hence the wait before reading it.
        assertTrue(await { kept.isNotEmpty() })
        val sent = kept.single()
        assertEquals("9-1-3", sent["scheduleCourseId"].asString)
        assertEquals("flow-7", sent["flowId"].asString)
        assertEquals(2, sent["questionnaireId"].asInt)
        // One value per option in display order, with "1" marking the chosen second option.
        assertEquals(listOf("0", "1", "0", "0"), sent.getAsJsonArray("feedBack").map { it.asJsonObject["value"].asString })
    }

    @Test
    fun theCompletionPageTakesTheWeeksCoursesAndLeadsOn() {
        val user = UserHealthBackend.newUser()
        // A 12-week plan created an hour ago, so the completion page has a current plan to load.
        UserHealthBackend.records(user, "solution").add(JsonObject().apply {
            addProperty("solutionId", 9L)
            addProperty("createdAt", System.currentTimeMillis() - 3600_000L)
            addProperty("totalWeeks", 12)
        })
        // This command, with this flag and mode, starts the completion page that the next line
        // launches.
        BleCommand.getInstance().withFlag(true).withMode(1).build().execute()
        val page = launchStarted<NoviceCompleteActivity>()
        assertTrue(page.firstCompleteGuide)
        // the week's courses the page lists
        assertTrue(await { page.mViewModel.courseList.map { it.courseName } == listOf("有氧热身课", "心肺燃脂课", "健步走", "有氧强化课") })

        assertTrue(tap(page, app.getString(R.string.novice_complete_button)))
        assertTrue(page.isFinishing)
    }
}
