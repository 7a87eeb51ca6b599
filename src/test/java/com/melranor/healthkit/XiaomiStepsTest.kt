/*
 * Runs HealthKit's step upload under Robolectric on a phone reported as Xiaomi, with step rows
 * served by an in-memory SQLite content provider registered under the MIUI steps authority. setUp
 * resets the app context, the cached step source and the last collect time, seeds two spans and
 * registers a page with ActivityManager. upload starts HealthKit.uploadHealthData, and await pumps
 * the main looper until its callback answers. One test grants the activity permissions and expects
 * only the recent span at the backend. The other denies the page's request and expects false, no
 * records, no stored collect time and the app's settings screen.
 */
package com.melranor.healthkit

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import cn.wandersnail.ble.EasyBLE
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.KvStore
import com.melranor.healthkit.iml.HealthKit
import com.melranor.testing.AppContextReset
import com.melranor.user.UserHealthBackend
import dependency.TrainDependencyImpl
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper

/** A Xiaomi phone's steps (MIUI's step provider) uploaded by HealthKit: the spans since the last collect go to the backend; denied step permissions upload nothing. */
@RunWith(RobolectricTestRunner::class)
class XiaomiStepsTest {

    /** The phone's MIUI step provider (content://com.miui.providers.steps/item): its rows in SQLite, queried with the caller's selection. */
    class MiuiSteps : ContentProvider() {
        /**
         * Each provider instance owns its own in-memory database, so rows never outlive the
         * provider that setUp creates for one test.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("create table item(_id integer primary key, _mode integer, _steps integer, _begin_time integer, _end_time integer)")
        }
        override fun onCreate() = true
        /**
         * Passes projection, selection, arguments and sort order straight to SQLite with no
         * grouping, so the filter HealthKit sends decides which spans it reads.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("item", projection, selection, args, null, null, sort)
        /**
         * The returned URI ends in the row id from SQLiteDatabase.insert, which is -1 when the
         * insert fails.
         */
        override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, db.insert("item", null, values).toString())
        override fun getType(uri: Uri): String? = null
        /**
         * Delete and update change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * A getter, so each access reads the application of the test now running rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Taken when JUnit builds the instance for each test, so the seeded spans are placed relative
     * to that test's start.
     */
    private val now = System.currentTimeMillis()
    private lateinit var page: FragmentActivity

    /**
     * Clears TrainDependencyImpl's static instance by reflection, so the next use builds it again
     * after the manufacturer has been set.
     */
    private fun resetStepSource() = TrainDependencyImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    @Before
    fun setUp() {
        AppContextReset.reset()
        ShadowBuild.setManufacturer("Xiaomi")
        resetStepSource() // built once per process, from the phone it runs on
        // KvStore is initialised before the collect time is cleared; the denial test later reads
        // that time back from KvStore.
        KvStore.init(app)
        HealthKit.clearLastCollectTime()
        val steps = Robolectric.setupContentProvider(MiuiSteps::class.java, "com.miui.providers.steps")
        val uri = Uri.parse("content://com.miui.providers.steps/item")
        // Two spans of 30 minutes each: 1500 steps starting 2 hours ago and 900 steps starting 10
        // days (864,000,000 ms) ago; the grant test expects only the 1500 to be uploaded.
        for ((begin, count) in listOf(now - 2 * 3_600_000L to 1500, now - 10 * 86_400_000L to 900)) {
            steps.insert(uri, ContentValues().apply {
                put("_mode", 2); put("_steps", count); put("_begin_time", begin); put("_end_time", begin + 1_800_000)
            })
        }
        // the page that asks for the upload (the Flutter health page)
        page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Registered with ActivityManager before any upload; the denial test reads this page's
        // last permission request.
        ActivityManager.addActivity(page)
    }

    @After
    fun tearDown() {
        // Unregistered so this test's page is not left in ActivityManager for the next test.
        ActivityManager.removeActivity(page)
        resetStepSource()
        EasyBLE.getInstance().release() // the app's start set up the band scanner
        AppContextReset.reset() // the next test's app is found afresh, not this one
    }

    /**
     * Completes the future from HealthKit's callback, then runs the main looper once so work
     * posted by the upload starts before the caller waits.
     */
    private fun upload(): CompletableFuture<Boolean> = CompletableFuture<Boolean>().also { done ->
        HealthKit.uploadHealthData { done.complete(it) }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Polls for up to 20 s, running the main looper every 20 ms; if the callback never came, get
     * throws a TimeoutException after one more second instead of returning false.
     */
    private fun await(done: CompletableFuture<Boolean>): Boolean {
        val until = System.currentTimeMillis() + 20_000
        while (!done.isDone && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return done.get(1, TimeUnit.SECONDS)
    }

    @Test
    fun theWeeksStepsReachTheBackend() {
        val user = UserHealthBackend.newUser()
        // With both permissions granted the test expects support type 2; the denial test, granting
        // none, expects 1.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BODY_SENSORS)
        assertEquals(2, HealthKit.getSupportType())

        assertTrue(await(upload()))
        // Only the span from 2 hours ago reaches the phone_steps records; the 10-day-old span does
        // not.
        assertEquals(listOf(1500), UserHealthBackend.records(user, "phone_steps").map { it["steps"].asInt })
    }

    @Test
    fun deniedStepPermissionsUploadNothingAndKeepTheCollectTime() {
        val user = UserHealthBackend.newUser()
        assertEquals(1, HealthKit.getSupportType())

        val done = upload()
        // Every permission in the page's last request is answered as denied, in the form
        // onRequestPermissionsResult takes.
        val asked = shadowOf(page).lastRequestedPermission
        @Suppress("DEPRECATION")
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertFalse(await(done))
        assertTrue(UserHealthBackend.records(user, "phone_steps").isEmpty())
        // Reading back the -1 default shows that no collect time was stored after the denied
        // upload.
        assertEquals(-1L, KvStore.getInstance().getLong("last_collect_summary_step_time", -1))
        // the user is sent to the app's settings to allow them
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivity.action)
    }
}
