package com.melranor.patient.debug

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melranor.base.util.KvStore
import com.melranor.hybrid.iml.ViaWebViewActivity
import com.melranor.login.ui.LoginSetupActivity
import com.melranor.patient.AppDriver
import com.melranor.patient.R
import com.melranor.testing.AppContextReset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.BackendStandInRule
import java.io.File
import java.security.Permission
import java.util.zip.ZipInputStream

/**
 * /base/debug (started under MelranorApp, which registers the routes) opens the debug screen with its info and
 * settings tabs; the settings switch the host and the login type (clearing the login and ending the app), keep
 * the debug power, heart rate and session, log out, and open web pages; share log hands the zipped logs to a chooser.
 */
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

        // The two tab titles are checked in order, info first and settings second.
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("基础信息", "debug设置"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun shareLogHandsAChooserWithTheZipsContentUri() {
        AppContextReset.reset() // the screen zips into the files of AppContext's app, which must be this test's
        // A log file is written under filesDir/melranor/xlog so the zip has a known entry to look
        // for.
        File(AppDriver.app.filesDir, "melranor/xlog/today.xlog").apply { parentFile!!.mkdirs() }.writeText("band connected")
        Router.build("/base/debug").navigation()
        val screen = AppDriver.followNext() as DebugNewActivity
        // Earlier starts are dropped from the queue, so the next started activity read is the
        // chooser.
        shadowOf(AppDriver.app).clearNextStartedActivities()

        AppDriver.click(screen, "分享日志")
        AppDriver.waitFor { shadowOf(AppDriver.app).peekNextStartedActivity() != null }
        val chooser = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is the
        // content Uri of the zip.
        val zip = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.melranor.patient.provider", zip.authority)
        // the provider serves the zip, which holds the log
        val names = ZipInputStream(screen.contentResolver.openInputStream(zip)).use { z -> generateSequence { z.nextEntry }.map { it.name }.toList() }
        assertTrue(names.toString(), "today.xlog" in names)
    }

    @Before
    fun clearStore() {
        // the store outlives each test's app, and so does a login service provider made under an earlier backend
        listOf("host_type", "login_type", "wechat_session_id", "wechat_bind", "debug_show_power").forEach { KvStore.instance.remove(it) }
        synchronized(Router.services) { Router.services.clear() }
    }

    /**
     * Opens the screen and jumps to page 1 without smooth scrolling; idling then lets the pager
     * build the settings page so its views can be found.
     */
    private fun settings(): DebugNewActivity {
        Router.build("/base/debug").navigation()
        val screen = AppDriver.followNext() as DebugNewActivity
        screen.findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(1, false)
        AppDriver.idle()
        return screen
    }

    /** The exit statuses the app asked for while [action] ran (ActivityManager.killApp ends the process with System.exit). */
    private fun exitsDuring(action: () -> Unit): List<Int> {
        val exits = mutableListOf<Int>()
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Both checkPermission overrides are empty, so every check except exit passes.
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                // Throwing here is what stops System.exit from ending the test JVM; the status is
                // recorded first.
                throw SecurityException("exit $status")
            }
        })
        try {
            action()
        } finally {
            // The previous manager is restored even when action throws.
            System.setSecurityManager(previous)
        }
        return exits
    }

    @Test
    fun switchingTheHostOrTheLoginTypeClearsTheLoginAndEndsTheApp() {
        val screen = settings()
        KvStore.instance.putString("wechat_session_id", "s-host")
        KvStore.instance.putBoolean("wechat_bind", true)
        // Picking the radio_uat host stores host_type 3, blanks the session, clears the bind flag
        // and asks for exactly one exit, with status 0.
        assertEquals(listOf(0), exitsDuring { screen.findViewById<RadioButton>(R.id.radio_uat)!!.performClick() })
        assertEquals(3, KvStore.instance.getInt("host_type"))
        assertEquals("", KvStore.instance.getString("wechat_session_id"))
        assertFalse(KvStore.instance.getBoolean("wechat_bind"))

        KvStore.instance.putString("wechat_session_id", "s-type")
        // Picking phone login stores login_type 1 and blanks the session again.
        assertEquals(listOf(0), exitsDuring { screen.findViewById<RadioButton>(R.id.radio_login_phone)!!.performClick() })
        assertEquals(1, KvStore.instance.getInt("login_type"))
        assertEquals("", KvStore.instance.getString("wechat_session_id"))
    }

    @Test
    fun theSettingsKeepDebugPowerHeartRateAndSessionAndLogOut() {
        val screen = settings()
        // The check box and the two fields are saved only on the confirm click, and are read back
        // as 150 and 96.
        screen.findViewById<CheckBox>(R.id.check_power)!!.performClick()
        screen.findViewById<EditText>(R.id.ed_power)!!.setText("150")
        screen.findViewById<EditText>(R.id.ed_heart)!!.setText("96")
        screen.findViewById<Button>(R.id.btn_power_confirm)!!.performClick()
        assertEquals(true, KvStore.instance.getBoolean("debug_show_power"))
        assertEquals(150, KvStore.instance.getInt("debug_power_max"))
        assertEquals(96, KvStore.instance.getInt("debug_heart"))

        // a session of the backend's, kept for the next start
        val session = backend.data.newSession(backend.data.addUser("13800138123").id).id
        screen.findViewById<EditText>(R.id.ed_token)!!.setText(session)
        // Confirming the token stores it as the session and also ends the app with status 0.
        assertEquals(listOf(0), exitsDuring { screen.findViewById<Button>(R.id.btn_token_confirm)!!.performClick() })
        assertEquals(session, KvStore.instance.getString("wechat_session_id"))

        // logging out ends it at the backend and goes to the login screen
        shadowOf(AppDriver.app).clearNextStartedActivities()
        screen.findViewById<Button>(R.id.btn_token_clear)!!.performClick()
        // Logout works asynchronously, so the test waits until the backend has dropped the session
        // and the stored session is empty.
        AppDriver.waitFor { backend.data.session(session) == null && KvStore.instance.getString("wechat_session_id").isEmpty() }
        assertNull(backend.data.session(session))
        AppDriver.waitFor { shadowOf(AppDriver.app).peekNextStartedActivity() != null }
        assertEquals(LoginSetupActivity::class.java.name, shadowOf(AppDriver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSettingsOpenTheLocalPageAndATypedAddressInTheWebContainer() {
        val screen = settings()
        // The h5_test view opens the web container with a bundled asset page as its url extra.
        screen.findViewById<android.view.View>(R.id.h5_test)!!.performClick()
        var web = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(ViaWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("file:///android_asset/index1.html", web.getStringExtra("url"))

        screen.findViewById<android.view.View>(R.id.go_web_test)!!.performClick()
        // The address dialog is taken as the latest shown dialog; idling after the positive click
        // lets the web container start before it is read.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        AppDriver.type(screen, "https://example.org/page")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        web = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(ViaWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/page", web.getStringExtra("url"))
    }
}
