/*
 * Checks the training-record page against plan and course records seeded in the test backend. A
 * test adds a solution record with its creation time, week count and efficientPeriod, plus course
 * records at chosen times. It then opens the page, by route or through the user service, and waits
 * for the adapter to fill. After that it reads the week list, the twelve-cell grid and the visible
 * texts. The week-row test builds the custom view directly, with no backend.
 */
package com.melranor.user

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.melranor.patient.AppDriver
import com.melranor.user.api.router.IUserService
import com.melranor.user.trainrecord.data.SportsRecord
import com.melranor.user.trainrecord.ui.TrainRecordListActivity
import com.melranor.user.widgets.WeekCircleListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router

/** The training record (/train/record, or the user service's navRecordTrain) counts the plan's weeks from the courses trained in them; without a plan it shows its empty page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainRecordTest {

    /**
     * One day in milliseconds (24 * 3600 * 1000 = 86 400 000); declared Long so arithmetic with
     * System.currentTimeMillis stays Long.
     */
    private val day = 24 * 3600 * 1000L

    private fun open(): TrainRecordListActivity {
        Router.build("/train/record").navigation()
        // The cast fails the test if the route opens any other screen.
        return AppDriver.followNext() as TrainRecordListActivity
    }

    /**
     * One course record: efficientDuration takes the minutes, trainingDuration the same span in
     * seconds (minutes * 60), and time the moment in milliseconds that places it in a week.
     */
    private fun course(time: Long, minutes: Int) = JsonObject().apply {
        addProperty("scheduleCourseId", "1-1-1")
        addProperty("efficientDuration", minutes)
        addProperty("trainingDuration", minutes * 60L)
        addProperty("time", time)
    }

    @Test
    fun weeksOfThePlanShowWhetherTheyMetTheTargetAndTheGridOpensItsWeek() {
        val user = UserHealthBackend.startApp()
        // The plan began eight days ago: days 0 to 6 form week 1, and now (day 8) falls in week 2,
        // the current one.
        val start = System.currentTimeMillis() - 8 * day
        UserHealthBackend.records(user, "solution").add(JsonObject().apply {
            addProperty("solutionId", 1)
            addProperty("createdAt", start)
            addProperty("totalWeeks", 12)
            // The test treats 150 as the weekly target: week 1 sums to exactly 90 + 60 = 150 and
            // is expected met, week 2's 30 is not.
            addProperty("efficientPeriod", 150)
        })
        // week 1: 90 + 60 minutes (met); this week, the second: 30 so far
        listOf(course(start + day, 90), course(start + 3 * day, 60), course(System.currentTimeMillis() - 3600_000, 30))
            .forEach { UserHealthBackend.records(user, "course_record").add(it) }

        val page = open()
        val count = page.findViewById<TextView>(R.id.tv_week_count)!!
        // The count and the week list load separately, so the wait covers both; the count is
        // expected to be 1, the one week that met the target.
        AppDriver.waitFor(20_000) { count.text.toString() == "1" && page.trainAdapter.data.isNotEmpty() }
        assertEquals("1", count.text.toString())
        val weeks = page.trainAdapter.data
        // Newest week first: week 2 with reachStandard -1 (not met), then week 1 with 1 (met).
        assertEquals(listOf("2" to -1, "1" to 1), weeks.map { it.weekNo to it.reachStandard })
        assertEquals(listOf(true, false), weeks.map { it.isCurrentWeek })
        assertEquals(listOf("30", "150"), weeks.map { it.timeMinInStrength })
        // Week 1's seven day flags: courses at start + 1 day and start + 3 days make positions 1
        // and 3 active.
        assertEquals(listOf(false, true, false, true, false, false, false), weeks[1].trainedWeekRecord!!.map { it.isActive })
        // Only the current week starts expanded.
        assertEquals(listOf(true, false), weeks.map { it.expanding })

        // the grid: the plan's twelve weeks, the ones to come not trained
        val grid = page.findViewById<RecyclerView>(R.id.rv_train_week)!!
        @Suppress("UNCHECKED_CAST")
        val cells = (grid.adapter as BaseQuickAdapter<SportsRecord, *>).data
        // The grid has one cell for each of the plan's totalWeeks, numbered 1 to 12.
        assertEquals((1..12).toList(), cells.map { it.weekNo })
        // Week 1 met (1), week 2 not met (-1), weeks 3 to 12 not trained yet (0).
        assertEquals(listOf(1, -1) + List(10) { 0 }, cells.map { it.reachStandard })
        AppDriver.settle()
        // Settles first so the expanded current week is drawn with its label, its not-met text and
        // its 30 minutes.
        assertTrue(AppDriver.texts(page.window.decorView).containsAll(listOf("本周", "未达标", "30")))
        // The first grid cell is week 1; clicking it moves the expansion from week 2 to week 1.
        grid.getChildAt(0).findViewById<View>(R.id.ll_bg)!!.performClick()
        AppDriver.idle()
        assertEquals(listOf(false, true), weeks.map { it.expanding })
        val shown = AppDriver.texts(page.window.decorView)
        // Passing shown as the message prints every visible text if the check fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("第1周", "已达标", "150")))
    }

    @Test
    fun withoutAPlanTheEmptyPageShowsAlsoWhenTheUserServiceOpensIt() {
        // This fresh user has no solution record, so the page should settle on its empty view.
        UserHealthBackend.startApp()
        (Router.build("/user/service").navigation() as IUserService).navRecordTrain(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // navRecordTrain starts the page from a started FragmentActivity; the new page is still
        // picked up through AppDriver.
        val page = AppDriver.followNext() as TrainRecordListActivity
        AppDriver.waitFor(20_000) { page.emptyStateView.isShown }
        assertTrue(page.emptyStateView.isShown)
        assertTrue(page.trainAdapter.data.isEmpty())
    }

    @Test
    fun theWeekRowLeavesNoGapAfterItsLastDay() {
        // Built in code with no layout or backend, so only the view's own child setup is checked.
        val row = WeekCircleListView(RuntimeEnvironment.getApplication())
        // Reads the right margin of the first seven children (0 until 7), so the row must have at
        // least seven.
        val margins = (0 until 7).map { (row.getChildAt(it).layoutParams as LinearLayout.LayoutParams).rightMargin }
        assertEquals(0, margins.last())
        // Every child but the last keeps a positive gap.
        assertTrue(margins.toString(), margins.dropLast(1).all { it > 0 })
    }
}
