/*
 * Checks that the privacy route starts the privacy activity and that the page shows its title. The
 * router is initialised inside the test. Navigation only records the start intent, which is then
 * read back and used to build and resume the activity.
 */
package com.melranor.login.ui

import android.app.Application
import android.widget.TextView
import com.melranor.login.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** The privacy page is reached through its route, as the route tables register it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyRouteTest {

    @Test
    fun privacyRouteOpensThePrivacyPage() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app)

        // Navigates with the application as context; Robolectric records the start instead of
        // launching it.
        Router.build("/login/privacy").navigation(app)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyDetailActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PrivacyDetailActivity::class.java, intent).setup().get()
        // Compares the toolbar text with the string resource, so a change of wording needs no
        // change in the test.
        assertEquals(app.getString(R.string.privacy_detail_title), activity.findViewById<TextView>(R.id.toolbar_title)!!.text)
    }
}
