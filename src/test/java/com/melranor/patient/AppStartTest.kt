package com.melranor.patient

import com.melranor.base.util.KvStore
import com.melranor.login.ui.LoginSetupActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/** The app's start under the real MelranorApp: the consent gate, then the login service's choice. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun agreed() = KvStore.instance.getBoolean("LAGREE_AGREEMENT_V2", false)

    @Test
    fun firstStartAsksConsentAndAgreeingLeadsToLogin() {
        val splash = AppDriver.launch()
        assertTrue(splash is SplashActivity)
        assertNotNull("consent dialog", AppDriver.dialog(splash))
        assertFalse(agreed())

        AppDriver.click(splash, "同意")

        assertTrue(agreed())
        assertEquals(LoginSetupActivity::class.java, AppDriver.followNext()?.javaClass)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingCloses() {
        val splash = AppDriver.launch()
        AppDriver.click(splash, "不同意")

        assertTrue(splash.isFinishing)
        assertFalse(agreed())
        assertNull(AppDriver.followNext())
    }

    @Test
    fun laterStartLoggedOutGoesToLoginWithoutAsking() {
        KvStore.instance.putBoolean("LAGREE_AGREEMENT_V2", true)
        val splash = AppDriver.launch()

        assertNull(AppDriver.dialog(splash))
        AppDriver.settle()
        assertEquals(LoginSetupActivity::class.java, AppDriver.followNext()?.javaClass)
    }
}
