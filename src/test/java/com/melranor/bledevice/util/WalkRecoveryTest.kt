/*
 * Stores a walk flow, course and record time ten minutes in the past in the KvStore, then runs
 * BleRecovery.check on a real AppCompat activity. It checks that the cut-off walk is saved as a
 * resume request with that exact time and that a WalkRecoveryTipsDialog is shown. It then closes
 * the tip and queues another dialog through WindowQueue to check that closing the tip frees the
 * queue.
 */
package com.melranor.bledevice.util

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.window.WindowQueue
import app.window.WindowWrapper
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.popmanager.WindowType
import com.melranor.base.util.KvStore
import com.melranor.track.TrackInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Walk recovery on the next start: a walk course cut off long ago is recorded for the sync and the user is told. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkRecoveryTest {

    @Test
    fun aWalkCutOffMoreThanFiveMinutesAgoIsRecordedAndExplained() {
        val app = RuntimeEnvironment.getApplication()
        TrackInit.init(app)
        KvStore.init(app)
        // Ten minutes back is past the five-minute limit named by the test.
        val cutOff = System.currentTimeMillis() - 10 * 60 * 1000
        KvStore.getInstance().putString("walk_flow_id", "flow-1")
        KvStore.getInstance().putLong("walk_record_time", cutOff)
        KvStore.getInstance().putString("walk_course_id", "course-7")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompat activities and dialogs need an AppCompat
        // theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val job = BleRecovery.check(activity)
        // Polls up to 100 rounds, each a 20 ms sleep plus 100 ms of looper time, until the job has
        // completed and a fragment has been added. Rounds after that do nothing.
        repeat(100) {
            if (!job.isCompleted || activity.supportFragmentManager.fragments.isEmpty()) {
                Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        val recorded = BleRecovery.loadWalkResumeRequests().single()
        assertEquals("flow-1", recorded.flowId)
        // The recorded kill time is the stored record time unchanged.
        assertEquals(cutOff, recorded.timeIntervalList.single().lastKillTimeStamp)
        val tips = activity.supportFragmentManager.fragments.single { it is WalkRecoveryTipsDialog }

        // once closed it leaves the prompt queue, so a later prompt shows
        (tips as WalkRecoveryTipsDialog).dismissDialog()
        val next = ViaDialogWithTrack.create { title = "next" }
        // Priority 1 and shouldShow true make this dialog eligible to show as soon as showWindow
        // runs.
        WindowQueue.addWindow(WindowWrapper.WindowWrapperBuilder().withPriority(1).withType(WindowType.DIALOG)
            .withWindow(next).withName(next.dialogTag()).withShouldShow(true).build())
        WindowQueue.showWindow(activity, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isAdded)
        next.dismissDialog()
    }
}
