/*
 * One test shows the dialog twice over the same page, first closing it with cancel and then with
 * confirm. The page is registered with ActivityManager so the route has a top page to show the
 * dialog over, and it is removed at the end. nextStartedActivity consumes each intent, so the null
 * after cancel also leaves nothing behind for the confirm check.
 */
package com.melranor.train

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.KvStore
import com.melranor.login.ui.PrivacyDetailActivity
import com.melranor.patient.AppDriver
import com.melranor.track.TrackInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** The confirm dialog method route (/show/normalDialog): over the top page, its confirm opens the route it was given, cancel only closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDialogRouteTest {

    @Test
    fun confirmOpensTheGivenRouteAndCancelOnlyCloses() {
        val app = AppDriver.app
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ActivityManager.addActivity(page)
        // Navigates, then idles so the dialog is showing before the test looks for it.
        fun ask() {
            Router.build("/show/normalDialog").withString("title", "隐私政策已更新")
                .withString("content", "是否现在查看？").withString("schema", "/login/privacy").navigation()
            AppDriver.idle()
        }

        ask()
        assertTrue(AppDriver.texts(AppDriver.dialog(page)!!).containsAll(listOf("隐私政策已更新", "是否现在查看？", "确定", "取消")))
        AppDriver.click(page, "取消")
        assertNull(AppDriver.dialog(page))
        assertNull(shadowOf(app).nextStartedActivity)

        ask()
        AppDriver.click(page, "确定")
        assertNull(AppDriver.dialog(page))
        // The "/login/privacy" schema given to the dialog resolves to this activity.
        assertEquals(PrivacyDetailActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        ActivityManager.removeActivity(page)
    }
}
