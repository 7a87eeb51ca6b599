/*
 * Keeps three articles in the backend catalogue, two sharing one category and one in another. It
 * then hosts the fragment that HealthServiceImpl().contentCenter() returns inside a bare
 * FragmentActivity. Tabs and the article list fill asynchronously, so waitFor polls each condition
 * until it yields a non-null value. The assertions fix the tab labels, their order, and the item
 * count of the first tab's list.
 */
package com.melranor.health

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melranor.base.util.KvStore
import com.melranor.health.router.HealthServiceImpl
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
 * The health school tab, as the hub takes it from /health/service: one tab per article category
 * of the backend, and the first tab lists that category's articles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentCenterTest {

    /**
     * Polls what for up to 20 seconds, idling the main looper and then sleeping 50 ms between
     * tries. It returns the last value, which is null on timeout, and the caller's assertion then
     * fails.
     */
    private fun <T> waitFor(what: () -> T?): T? {
        val until = System.currentTimeMillis() + 20_000
        var value = what()
        while (value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            value = what()
        }
        return value
    }

    @Test
    fun categoriesBecomeTabsAndTheFirstListsItsArticles() {
        val app = RuntimeEnvironment.getApplication()
        TrackInit.init(app)
        KvStore.init(app)
        UserHealthBackend.newUser()
        // Two articles share the "diet" category, so the first tab's list should hold 2 items. One
        // of them is flagged as a banner.
        HealthContent.keep(
            HealthContent.article("11", "diet", "饮食", banner = true),
            HealthContent.article("12", "sport", "运动"),
            HealthContent.article("13", "diet", "饮食"),
        )

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HealthServiceImpl().contentCenter()).commitNow()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        // takeIf turns a zero count into null, so the wait continues until at least one tab
        // exists.
        waitFor { tabs.tabCount.takeIf { it > 0 } }
        assertEquals(listOf("饮食", "运动"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = waitFor {
            // The list view may not exist yet or may still be filling. The condition stays null
            // until it holds exactly two items.
            activity.findViewById<RecyclerView>(R.id.rv_message)?.takeIf { it.adapter?.itemCount == 2 }
        }
        assertEquals(2, list?.adapter?.itemCount)
    }
}
