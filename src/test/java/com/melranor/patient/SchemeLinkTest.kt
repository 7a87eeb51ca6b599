package com.melranor.patient

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.KvStore
import com.melranor.common.push.ViaNotificationClickActivity
import com.melranor.home.ui.home.HomePageActivity
import com.melranor.login.route.LoginRouter
import com.melranor.login.ui.PrivacyDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandInRule

/** viapatient:// links (SchemeActivity): a cold start goes through the splash and the hub, a running app routes at once, and only for a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class SchemeLinkTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backendRule = BackendStandInRule()
        private val backend get() = backendRule.standIn
    }

    private val link = "viapatient:///login/privacy"

    @Before
    fun setUp() {
        // nothing of an earlier test's app is running
        ActivityManager.finishAll()
        // service providers (the login service and its network clients) of an earlier test's app
        synchronized(Router.services) { Router.services.clear() }
        KvStore.instance.remove("wechat_bind")
        KvStore.instance.putBoolean("LAGREE_AGREEMENT_V2", true)
    }

    private fun logIn() {
        val user = backend.data.addUser("1390000${System.nanoTime() % 10000}".padEnd(11, '0')).apply {
            profile.addProperty("sex", "1")
            profile.addProperty("birthday", "1985-06-01")
            profile.addProperty("height", "172")
        }
        KvStore.instance.putBoolean("wechat_bind", true)
        KvStore.instance.putString("wechat_session_id", backend.data.newSession(user.id).id)
    }

    /** Starts the activity that the manifest gives a view intent to, as Android does for a link. */
    private fun open(view: Intent): Activity {
        val target = AppDriver.app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        return AppDriver.start(Intent(view).setClassName(AppDriver.app, target))
    }

    @Test
    fun aColdLinkGoesToTheSplashWhichHandsItToTheHubThatOpensItWarm() {
        logIn()
        val scheme = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertTrue(scheme is SchemeActivity && scheme.isFinishing)
        val splash = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        assertEquals(link, splash.dataString)

        // what the splash does for a logged-in user once started up: the hub, with the link to forward
        (Router.build("/login/service").navigation() as LoginRouter).navigateMainHub(splash.data)
        AppDriver.settle()
        val hub = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(HomePageActivity::class.java.name, hub.component?.className)
        assertEquals(link, hub.getStringExtra("forwardUri"))

        // the hub is up: the link it forwards comes back to SchemeActivity, now warm
        ActivityManager.addActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        open(Intent(Intent.ACTION_VIEW, Uri.parse(hub.getStringExtra("forwardUri"))))
        assertEquals(PrivacyDetailActivity::class.java, AppDriver.followNext()?.javaClass)
    }

    @Test
    fun aPushClickOpensItsLinkInTheRunningAppOnlyWhenLoggedIn() {
        val running = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityManager.addActivity(running)
        val body = """{"msg_id":"m2","display_type":"notification","body":{"title":"隐私政策更新","text":"点击查看"},""" +
            """"extra":{"linkUrl":"$link"}}"""
        fun clickPush() {
            AppDriver.start(Intent(AppDriver.app, ViaNotificationClickActivity::class.java).putExtra("body", body))
            open(shadowOf(AppDriver.app).nextStartedActivity)
        }

        // logged out, the link is dropped
        clickPush()
        assertNull(AppDriver.followNext())

        logIn()
        clickPush()
        assertEquals(PrivacyDetailActivity::class.java, AppDriver.followNext()?.javaClass)
    }
}
