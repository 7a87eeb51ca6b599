/*
 * Places a HeartRateView in a ConstraintLayout, pinned to the parent's top, and checks its top
 * edge after two heart-rate updates. The scale's bounds are stored in KvStore as 60 and 180.
 */
package com.melranor.train.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import com.melranor.base.util.KvStore
import com.melranor.patient.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The course screen's heart-rate badge sits on its zone's scale by the rate, and moves there when the rate changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateViewTest {

    @Test
    fun aNewRateMovesTheBadgeAlongTheScale() {
        // KvStore must be initialised before the bounds are written and before the view reads
        // them.
        KvStore.init(RuntimeEnvironment.getApplication())
        KvStore.getInstance().putInt("course_property_low_heart_rate", 60)
        KvStore.getInstance().putInt("course_property_high_heart_rate", 180)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val badge = HeartRateView(activity)
        activity.setContentView(ConstraintLayout(activity).apply {
            addView(badge, ConstraintLayout.LayoutParams(100, 40).apply { topToTop = ConstraintLayout.LayoutParams.PARENT_ID })
        })

        badge.updateHeartRate(120, 600) // halfway up a 600 px scale
        AppDriver.idle()
        // 120 is half of the way from 60 to 180, so the badge sits 300 px up the 600 px scale,
        // which from the top is 600 − 300 = 300.
        assertEquals(300, badge.top)

        badge.updateHeartRate(150, 600) // three quarters up
        // Advancing the main looper by one second lets the badge finish its move to the new spot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 150 is three quarters of the way from 60 to 180, so the badge sits 450 px up, which from
        // the top is 600 − 450 = 150.
        assertEquals(150, badge.top)
    }
}
