package com.melranor.home

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.melranor.base.util.KvStore
import com.melranor.base.widgets.NavigationBar
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.home.repo.HomeRepository
import com.melranor.home.ui.home.HomePageActivity
import com.melranor.patient.AppDriver
import com.melranor.user.UserHealthBackend
import app.evvalix.api.GuideApi
import com.melranor.network.http.NetworkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router
import java.time.Duration

/** The tab host (/home/page) for a logged-in user: its tabs and their red dots. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @Before
    fun clearStoredState() {
        listOf("sleep_show", "msd_unread_num", "device_name", "firmware_version", "user_onboard_code").forEach { KvStore.instance.remove(it) }
        // the hub's shared repository keeps the service of the first call: point it at this test's gateway
        val field = HomeRepository::class.java.getDeclaredField("service\$delegate").apply { isAccessible = true }
        field.set(HomeRepository.getInstance(), lazy { NetworkManager.instance.createService(GuideApi::class.java) })
    }

    @After
    fun dropBand() {
        BleDeviceManager.setUpgradeData(null)
        BleDeviceManager.status = BleStatus.UN_CONNECTED
    }

    private fun open(tabIndex: Int = -1): HomePageActivity {
        Router.build("/home/page").withInt("tabIndex", tabIndex).buildAndExecute()
        val hub = AppDriver.followNext() as HomePageActivity
        settle()
        return hub
    }

    private fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    private fun Activity.navBar() = findViewById<NavigationBar>(R.id.nav_bar)!!

    /** The tab whose fragment is shown in the hub's container. */
    private fun FragmentActivity.shownTab() =
        (0..3).single { supportFragmentManager.findFragmentByTag("$it")?.let { f -> f.isAdded && !f.isHidden } == true }

    @Test
    fun theHubShowsFourTabsAndTabIndexSelectsOne() {
        UserHealthBackend.newUser()
        val hub = open()
        assertTrue(AppDriver.texts(hub.navBar()).containsAll(listOf("训练任务", "健康中心", "健康学堂", "个人中心")))
        assertEquals(0, hub.shownTab())

        AppDriver.click(hub, "个人中心")
        assertEquals(3, hub.shownTab())

        assertEquals(2, open(tabIndex = 2).shownTab())
    }

    @Test
    fun unreadNotificationsPutARedDotOnTheRecordTab() {
        val user = UserHealthBackend.newUser()
        UserHealthBackend.records(user, "notification").add(JsonObject().apply { addProperty("date", "2099-01-01") })
        val hub = open()
        assertTrue(hub.navBar().getTabAt(3)!!.showRedDot)
        assertFalse(hub.navBar().getTabAt(1)!!.showRedDot)
    }
}
