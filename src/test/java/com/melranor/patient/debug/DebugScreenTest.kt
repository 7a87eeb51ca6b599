package com.melranor.patient.debug

import com.google.android.material.tabs.TabLayout
import com.melranor.patient.AppDriver
import com.melranor.patient.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router
import server.BackendStandInRule

/** /base/debug (started under MelranorApp, which registers the routes) opens the debug screen with its info and settings tabs. */
@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    @Test
    fun theDebugRouteOpensInfoAndSettingsTabs() {
        Router.build("/base/debug").navigation()
        val screen = AppDriver.followNext() as DebugNewActivity

        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("基础信息", "debug设置"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
