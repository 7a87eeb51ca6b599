package com.melranor.home

import androidx.appcompat.app.AppCompatActivity
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.KvStore
import com.melranor.common.upgrade.repository.UpgradeRepository
import com.melranor.home.ui.dialog.UpgradeDialog
import com.melranor.home.ui.home.HomePageActivity
import com.melranor.network.http.NetworkManager
import com.melranor.patient.AppDriver
import com.melranor.patient.SplashActivity
import com.melranor.patient.startup.StartUpActivity
import app.window.WindowQueue
import dismiss.DismissListener
import evvalix.upgrade.UpgradeApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandInRule

/**
 * The app upgrade dialog as the start shows it: the check StartUpActivity runs while the splash is up
 * finds a newer release, and the hub that follows offers it; "later" keeps the version, which is then
 * not offered again unless it can't be ignored.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeDialogTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    private fun logIn() {
        val user = backend.data.addUser("1370000${System.nanoTime() % 10000}".padEnd(11, '0')).apply {
            profile.addProperty("sex", "1")
            profile.addProperty("birthday", "1985-06-01")
            profile.addProperty("height", "172")
        }
        KvStore.instance.putBoolean("wechat_bind", true)
        KvStore.instance.putString("wechat_session_id", backend.data.newSession(user.id).id)
    }

    @After
    fun dropServices() {
        // the login service this start created keeps this class's backend, which stops after it
        synchronized(Router.services) { Router.services.clear() }
    }

    @Test
    fun anUpgradeFoundDuringTheSplashIsOfferedOnTheHubOnce() {
        // nothing of an earlier test's app is running, and no version was put off
        ActivityManager.finishAll()
        synchronized(Router.services) { Router.services.clear() }
        WindowQueue.dismissAll()
        listOf("upgrade_version_name", "upgrade_dialog_should_show", "sleep_show", "walk_flow_id").forEach { KvStore.instance.remove(it) }
        KvStore.instance.putBoolean("LAGREE_AGREEMENT_V2", true)
        // StartUpActivity's repository keeps the service of the first start in this JVM: point it at this backend
        val repository = StartUpActivity::class.java.getDeclaredField("upgradeRepository").apply { isAccessible = true }.get(null)
        UpgradeRepository::class.java.getDeclaredField("service\$delegate").apply { isAccessible = true }
            .set(repository, lazy { NetworkManager.createService(UpgradeApi::class.java) })
        backend.data.settings["latest_release"] = mapOf("versionName" to "99.0.0", "apkUrl" to "https://downloads.example/patient-99.0.0.apk", "md5" to "0123456789abcdef0123456789abcdef")
        logIn()

        val splash = AppDriver.launch()
        assertTrue(splash is SplashActivity)
        // the clock stays put: the start's health sync (a second on) is no part of this job
        AppDriver.waitFor { KvStore.instance.getBoolean("upgrade_dialog_should_show", false) && shadowOf(AppDriver.app).peekNextStartedActivity() != null }
        val hub = AppDriver.followNext() as HomePageActivity
        AppDriver.waitFor { AppDriver.dialog(hub) != null }
        assertTrue(AppDriver.texts(AppDriver.dialog(hub)!!).containsAll(listOf("发现新版本", "立即更新", "稍后再说")))
        // the release's checksum goes with the offer, for the download to be checked against
        assertEquals("0123456789abcdef0123456789abcdef", hub.supportFragmentManager.fragments.filterIsInstance<UpgradeDialog>().single().arguments?.getString("arg_md5"))

        AppDriver.click(hub, "稍后再说")
        assertNull(AppDriver.dialog(hub))
        assertEquals("99.0.0", KvStore.instance.getString("upgrade_version_name", ""))
        // found again, the version put off is not offered unless the backend says it can't be ignored;
        // then the next page offers it (the closed one left the prompt queue) with no way to put it off
        assertFalse(StartUpActivity.shouldUpgrade("99.0.0", isIgnorable = true))
        assertTrue(StartUpActivity.shouldUpgrade("99.0.0", isIgnorable = false))
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StartUpActivity.showUpgradeDialog("https://downloads.example/patient-99.0.0.apk", "99.0.0", false, page)
        AppDriver.idle()
        val texts = AppDriver.texts(AppDriver.dialog(page)!!)
        assertTrue(texts.contains("立即更新") && !texts.contains("稍后再说"))
    }

    @Test
    fun laterTellsTheDialogQueueOnce() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = UpgradeDialog.newInstance("https://downloads.example/patient-99.0.0.apk", "99.0.0", true)
        var dismissed = 0
        dialog.setCallback(object : DismissListener { override fun onDismiss() { dismissed++ } })

        dialog.show(page, page.supportFragmentManager)
        AppDriver.idle()
        AppDriver.click(page, "稍后再说")

        assertEquals(1, dismissed)
    }
}
