/*
 * Before each test the app's setup runs: tracking, router, then FlutterInitializer, which creates
 * the FlutterBoost engine. The tests check four things: FlutterNativePlugin's answers to method
 * calls, including some read from KvStore and AppConfig; how /flutter routes open in
 * BoostActivity; BleEventBridge turning LiveEventBus posts into maps while Flutter listens; and
 * the fragments the /native/flutter service gives the hub. FlutterBoost, KvStore, LiveEventBus and
 * ActivityManager are reached through static accessors.
 */
package com.melranor.android.flutter_iml

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.SyncActionData
import config2.AppConfig
import io.flutter.plugin.common.EventChannel
import org.robolectric.shadows.ShadowLooper
import com.melranor.track.TrackInit
import flutter.IFlutterService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** FlutterInitializer sets up FlutterBoost with the native plugin, /flutter routes open in its container, and /native/flutter gives the hub its Flutter tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterBridgeTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // As MelranorApp starts: tracking and logs, the router, then Flutter.
        TrackInit.init(app)
        Router.init(app)
        FlutterInitializer.init(app)
    }

    @Test
    fun theNativePluginAnswersKnownMethodsAndRefusesOthers() {
        // A non-null engine shows that FlutterInitializer.init created it.
        assertNotNull(FlutterBoost.instance().engine)
        val answers = mutableListOf<Any?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add("error $errorCode") }
            override fun notImplemented() { answers.add("not implemented") }
        }
        // With no band connected the answer is false. Each call uses a new plugin, so an answer
        // cannot come from plugin state.
        FlutterNativePlugin().onMethodCall(MethodCall("isBleConnected", null), result)
        FlutterNativePlugin().onMethodCall(MethodCall("openMars", null), result)
        assertEquals(listOf(false, "not implemented"), answers)
    }

    @Test
    fun aListedFlutterRouteOpensInABoostContainerOverTheTopActivity() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Removed in finally so that a failed assertion does not leave the activity registered for
        // other tests.
        ActivityManager.addActivity(top)
        try {
            Router.build("/flutter/health/center").withParam("from", "home").buildAndStart(top)
            val intent = shadowOf(top).nextStartedActivity
            // The Boost container gets the path in EXTRA_URL and the route parameters as a
            // serializable map in EXTRA_URL_PARAM.
            assertEquals(BoostActivity::class.java.name, intent.component?.className)
            assertEquals("/flutter/health/center", intent.getStringExtra(FlutterBoostActivity.EXTRA_URL))
            assertEquals("home", (intent.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM) as Map<*, *>)["from"])

            // A /flutter path the Flutter module doesn't list is left to the native router.
            Router.build("/flutter/unknown").buildAndStart(top)
            // The earlier call already took the Boost intent, so null here means nothing was
            // started for the unlisted path.
            assertNull(shadowOf(top).nextStartedActivity)
        } finally {
            ActivityManager.removeActivity(top)
        }
    }

    @Test
    fun theNativePluginAnswersFromTheAppsStoredState() {
        // KvStore must be initialized before instance is used.
        KvStore.FACTORY.init(RuntimeEnvironment.getApplication())
        KvStore.instance.putString("wechat_session_id", "s-9")
        KvStore.instance.putString("firmware_version", "2.7.3")
        KvStore.instance.putInt("msd_unread_num", 2)
        AppConfig.setVersionName("2.11.0")
        val answers = mutableMapOf<String, Any?>()
        // Only success fills the map, so a method that errors or is not implemented shows up as
        // null.
        for (method in listOf("updateSessionid", "getHttpHeader", "isShowMessageRedDot")) {
            FlutterNativePlugin().onMethodCall(MethodCall(method, null), object : MethodChannel.Result {
                override fun success(result: Any?) { answers[method] = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        }
        assertEquals("s-9", answers["updateSessionid"])
        assertEquals("2.7.3", (answers["getHttpHeader"] as Map<*, *>)["Firmware"])
        // the same User-Agent as the app's own requests, the app's version first
        assertTrue(((answers["getHttpHeader"] as Map<*, *>)["User-Agent"] as String).startsWith("Patient-Android/2.11.0/"))
        // A stored unread count of 2 gives true.
        assertEquals(true, answers["isShowMessageRedDot"])
    }

    @Test
    fun theEventBridgeSendsBandSyncAndHealthCenterEventsWhileFlutterListens() {
        val sent = mutableListOf<Any?>()
        val bridge = BleEventBridge().apply { attachToEngine(FlutterBoost.instance().engine) }
        // what Flutter's listen on com.melranor.flutter.native_event hands the bridge
        bridge.onListen(null, object : EventChannel.EventSink {
            override fun success(event: Any?) { sent.add(event) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun endOfStream() {}
        })
        // Expected output: bleEvent with the action and its data.
        LiveEventBus.get("ble_connect", BleActionData::class.java).post(BleActionData("ble_action_connected", "HW807"))
        // The bluetooth-on action is missing from the expected list, so the bridge must not
        // forward it.
        LiveEventBus.get("ble_connect", BleActionData::class.java).post(BleActionData("ble_action_bluetooth_on"))
        LiveEventBus.get("data_sync", SyncActionData::class.java).post(SyncActionData(1, 2, "sleep", 0.5))
        LiveEventBus.get("health_center_page_event", Pair::class.java).post(Pair("refresh", mapOf("tab" to 1)))
        // LiveEventBus delivers to observers on the main looper, so it is idled before the
        // listener is cancelled.
        ShadowLooper.idleMainLooper()
        // After onCancel, the disconnect posted next must not reach the sink.
        bridge.onCancel(null)
        LiveEventBus.get("ble_connect", BleActionData::class.java).post(BleActionData("ble_action_disconnect"))
        ShadowLooper.idleMainLooper()

        // The BLE and sync events wrap their fields under "value", and the health-center event
        // keeps action and actionMap at the top level.
        assertEquals(listOf(
            mapOf("event" to "bleEvent", "value" to mapOf("action" to "ble_action_connected", "data" to "HW807")),
            mapOf("event" to "dataSyncEvent", "value" to mapOf("syncStatus" to 1, "dataType" to 2, "dataName" to "sleep", "progress" to 0.5)),
            mapOf("event" to "healthCenterEvent", "action" to "refresh", "actionMap" to mapOf("tab" to 1)),
        ), sent)
    }

    @Test
    fun theNativeFlutterServiceGivesTheHubsTabsTheirFlutterPages() {
        // as HomePageActivity and HomeFragment take the tabs
        val service = Router.build("/native/flutter").navigation() as IFlutterService
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pages = listOf(service.home(), service.healthCenter(), service.healthRecord())
        // commitNow creates each fragment's view right away, so requireView and requireArguments
        // work below.
        pages.forEachIndexed { i, page -> host.supportFragmentManager.beginTransaction().add(android.R.id.content, page, "tab$i").commitNow() }

        // Each tab's Flutter route is in its arguments under EXTRA_URL, the key the Boost activity
        // intent uses.
        assertEquals(listOf("/flutter/home/home_tab", "/flutter/health/center", "/flutter/personal/center"),
            pages.map { it.requireArguments().getString(FlutterBoostActivity.EXTRA_URL) })
        // the home tab draws on a surface, the health pages on a texture
        assertEquals(listOf(0, 1, 1), pages.map { (it.requireView() as ViewGroup).childCount })
    }
}
