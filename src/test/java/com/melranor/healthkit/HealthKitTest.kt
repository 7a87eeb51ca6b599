/*
 * Uploads one step span through HealthKitCollect and waits on its callback. It then reads the
 * single "phone_steps" record the backend kept for the user and checks each of its fields. The
 * second half seeds KvStore's "last_collect_summary_step_time" and checks that CollectTimeHelper
 * returns it. After HealthKit.clearLastCollectTime, it expects one week before the given end
 * instead.
 */
package com.melranor.healthkit

import android.app.Application
import com.melranor.base.util.KvStore
import com.melranor.base.util.TimeUtils
import com.melranor.healthkit.iml.CollectTimeHelper
import com.melranor.healthkit.iml.HealthKit
import com.melranor.healthkit.iml.repo.HealthKitCollect
import com.melranor.user.UserHealthBackend
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.melranor.track.TrackInit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stepdata.StepRecord

/** The phone's step spans as HealthKit uploads them, and the collect window it starts from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthKitTest {

    @Test
    fun stepSpansReachTheBackendAndAClearedCollectTimeFallsBackOneWeek() {
        val user = UserHealthBackend.newUser()
        TrackInit.init(RuntimeEnvironment.getApplication()) // XLogger writes through it
        val end = System.currentTimeMillis()
        // A span of exactly one hour ending now, holding 1200 steps.
        val start = end - 3_600_000
        // The upload reports through a callback, and the future blocks for up to 20 seconds
        // waiting for its Result.
        val done = CompletableFuture<Result<Any?>>()
        HealthKitCollect.uploadStepData(listOf(StepRecord(start, end, 1200))) { done.complete(it) }
        assertTrue(done.get(20, TimeUnit.SECONDS).isSuccess)
        // single also checks that the upload stored exactly one record.
        val kept = UserHealthBackend.records(user, "phone_steps").single()
        // The times are compared as TimeUtils.millis2String text, so the backend receives
        // formatted times rather than raw millis.
        assertEquals(TimeUtils.millis2String(start), kept["startTime"].asString)
        assertEquals(TimeUtils.millis2String(end), kept["endTime"].asString)
        assertEquals(1200, kept["steps"].asInt)
        assertEquals("Android", kept["system"].asString)

        KvStore.init(RuntimeEnvironment.getApplication())
        KvStore.getInstance().putLong("last_collect_summary_step_time", start)
        // With the key set, the stored time is returned as it is.
        assertEquals(start, CollectTimeHelper.getLastCollectTime(end))
        HealthKit.clearLastCollectTime()
        // 604,800,000 ms is 7 × 24 × 3600 × 1000, so the fallback is exactly one week before end.
        assertEquals(end - 604_800_000, CollectTimeHelper.getLastCollectTime(end))
    }
}
