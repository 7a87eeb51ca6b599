/*
 * The first test opens the debug screen through the router and runs a search. It then checks that
 * the receiver list stays empty, mirroring is disabled and connecting asks for a receiver first.
 * The second test reads the cast manager's two private listener sets by reflection and counts
 * them: creating the screen adds exactly one to each, and destroying it removes that one again.
 * Sizes are compared with their starting values, so listeners already on the shared manager don't
 * change the outcome.
 */
package com.melranor.train.cast

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melranor.patient.AppDriver
import com.melranor.train.R
import com.melranor.train.cast.activity.APICastActivity
import com.melranor.train.cast.manager.ViaCastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import router.Router
import server.BackendStandInRule

/** /cast/debug opens the cast debug screen; a search finds no receiver (the cast SDK's stand-in), so nothing can be cast to. */
@RunWith(RobolectricTestRunner::class)
class CastDebugTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    @Test
    fun aSearchFindsNoReceiverAndNothingCanBeConnected() {
        Router.build("/cast/debug").navigation()
        val screen = AppDriver.followNext() as APICastActivity
        // Only the prefix is checked; the rest depends on the network state.
        assertTrue(screen.findViewById<TextView>(R.id.tv_wifi)!!.text.startsWith("WiFi:"))

        AppDriver.click(screen, "搜索")
        // Lets the search finish before the list is read.
        AppDriver.settle()

        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recycler_browse)!!.adapter!!.itemCount)
        assertFalse(screen.findViewById<Button>(R.id.btn_mirror)!!.isEnabled)
        // With no receiver selected, connecting asks for one first.
        screen.findViewById<Button>(R.id.btn_connect)!!.performClick()
        assertEquals("请先选择接收端设备", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aClosedScreenLeavesNoListenerOnTheCastManager() {
        // These are the live sets, so sizes read later reflect each change.
        val listeners = listOf("browseListeners", "castListeners").map {
            ViaCastManager::class.java.getDeclaredField(it).apply { isAccessible = true }.get(ViaCastManager.getInstance()) as Set<*>
        }
        val before = listeners.map { it.size }
        val screen = Robolectric.buildActivity(APICastActivity::class.java).setup()
        assertEquals(before.map { it + 1 }, listeners.map { it.size })

        // Destroying the screen runs its teardown, which must take its listeners off again.
        screen.destroy()
        assertEquals(before, listeners.map { it.size })
    }
}
